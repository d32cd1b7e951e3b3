// Stand-in for the Metrics SDK's OkHttp 3 hook installer (not served; no readable copy in the tree): adds the traffic interceptor to a client builder.
package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.traffic.OkHttpTrafficInterceptor;

import okhttp3.OkHttpClient;

public class OkHttpTrafficHook {
    public static void install(OkHttpClient.Builder builder) {
        if (builder != null) {
            builder.addNetworkInterceptor(new OkHttpTrafficInterceptor());
        }
    }
}
