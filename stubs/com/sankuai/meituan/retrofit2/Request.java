// Stand-in for Meituan's retrofit fork (com.sankuai.meituan.retrofit2, not served): a request's url, headers and body.
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.List;

public final class Request {
    private final String url;
    private final List<Header> headers;
    private final RequestBody body;

    public Request(String url, List<Header> headers, RequestBody body) {
        this.url = url;
        this.headers = headers == null ? new ArrayList<Header>() : headers;
        this.body = body;
    }

    public String url() {
        return url;
    }

    public List<Header> headers() {
        return headers;
    }

    public String header(String name) {
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    public RequestBody body() {
        return body;
    }
}
