/*
 * Same shape as RequestHeaders, but final. Headers and tags are held by reference and the URL is
 * stored on its own. The referer is read and written through the header map's "Referer" key.
 */
package com.sankuai.titans.protocol.lifecycle;

import java.util.Map;
import java.util.Set;

/**
 * 请求头数据结构
 */
public final class RequestHeadersHolder {
    private final Map<String, String> headers;
    private final Set<String> tags;
    private String url;

    public RequestHeadersHolder(final Map<String, String> headers, final Set<String> tags) {
        this.headers = headers;
        this.tags = tags;
    }

    /**
     * Writes into the caller's own map, so the caller sees the new referer. A null map fails here
     * with NullPointerException.
     */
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
