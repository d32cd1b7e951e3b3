/*
 * Defines the hooks for one network connection: wrapping its input and output streams, and
 * receiving the request URL, headers and size, the response status, headers and size, and the
 * disconnect.
 */
package com.meituan.metrics.traffic;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * 实际流量监控的API
 */

public interface TrafficInterceptor {
    InputStream wrapInputStream(InputStream inputStream);
    OutputStream wrapOutputStream(OutputStream outputStream);
    void onResponseHeaders(int responseCode, String responseMessage, Map<String, List<String>> headers);
    void onResponseSize(long size);
    void onRequestStart(String requestUrl);
    void onRequestHeaders(String method, Map<String, List<String>> headers);
    void onRequestSize(long size);
    void disconnect();
}
