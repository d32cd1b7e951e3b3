/*
 * Supplies the base URL, call factory, service interface and caching flag for one Retrofit
 * service.
 */
package com.garbetra.net;

import okhttp3.Call;

public interface ApiConfig<T> {

    String getBaseUrl();

    Call.Factory getCallFactory();

    Class<T> getServiceClass();

    boolean shouldCache();
}
