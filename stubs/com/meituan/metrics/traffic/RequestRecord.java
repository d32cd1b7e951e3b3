// Stand-in for the Metrics SDK's RequestRecord (not served): sizes, status and timing of one request.
package com.meituan.metrics.traffic;

import com.meituan.metrics.util.DateUtil;

import java.util.List;
import java.util.Map;

public class RequestRecord {
    public final String url;
    public final long startTime;
    public long duration;
    public int trafficType = -1;
    public long requestSize;
    public long responseSize;
    public int statusCode;
    public String method;
    public String responseMessage;
    public Map<String, List<String>> requestHeaders;
    public Map<String, List<String>> responseHeaders;

    public RequestRecord(String url) {
        this.url = url;
        this.startTime = DateUtil.now();
    }

    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setRequestHeaders(String method, Map<String, List<String>> headers) {
        this.method = method;
        this.requestHeaders = headers;
    }

    public void setResponseHeaders(String message, Map<String, List<String>> headers) {
        this.responseMessage = message;
        this.responseHeaders = headers;
    }
}
