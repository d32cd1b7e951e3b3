/*
 * Holds a request's headers, tags and URL for request-override callbacks. The referer has no field
 * of its own: it lives in the header map under "Referer", so setReferer changes what getHeaders
 * returns.
 */
package com.sankuai.titans.protocol.lifecycle;

import java.util.Map;
import java.util.Set;

/**
 * 请求头数据结构
 */
public class RequestHeaders {
    private final Map<String, String> headers;
    private final Set<String> tags;
    private String url;

    /**
     * Both collections are kept by reference, not copied, so the caller's map and set see every
     * change made here.
     */
    public RequestHeaders(final Map<String, String> headers, final Set<String> tags) {
        this.headers = headers;
        this.tags = tags;
    }

    public void setReferer(String referer) {
        this.headers.put("Referer", referer);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReferer() {
        return this.headers.get("Referer");
    }

    public String getUrl() {
        return this.url;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public Set<String> getTags() {
        return this.tags;
    }
}
