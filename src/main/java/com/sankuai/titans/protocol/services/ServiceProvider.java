/*
 * Central lookup for the container's services. Every getter except getDomainConfig is marked
 * @NonNull, so only the domain config may be null.
 */
package com.sankuai.titans.protocol.services;

import android.support.annotation.NonNull;

public interface ServiceProvider {

    @NonNull
    WebViewService getWebViewService();

    @NonNull
    NetworkService getNetworkService();

    @NonNull
    StatisticsService getStatisticsService();

    ServiceDomainConfig getDomainConfig();

    @NonNull
    LifeCycleService getLifeCycleService();
}
