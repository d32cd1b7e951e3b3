// Stand-in for the Metrics SDK's OkHttp 3 traffic hook (not served): feeds each request's sizes, headers and status to the tree's TrafficManager once Metrics is started.
package com.meituan.metrics.traffic;

import com.meituan.metrics.MetricsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpTrafficInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (MetricsManager.getInstance().getContext() == null) {
            return chain.proceed(request);
        }
        TrafficManager manager = TrafficManager.getInstance();
        int id = manager.nextRequestId();
        manager.onRequestStart(id, request.url().toString());
        manager.onRequestHeaders(id, request.method(), request.headers().toMultimap());
        if (request.body() != null) {
            manager.onRequestSize(id, request.body().contentLength());
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            manager.removeRequest(id);
            throw e;
        }
        manager.onResponseHeaders(id, response.code(), response.message(), response.headers().toMultimap());
        if (response.body() != null) {
            manager.onResponseSize(id, response.body().contentLength());
        }
        manager.onRequestFinished(id);
        return response;
    }
}
