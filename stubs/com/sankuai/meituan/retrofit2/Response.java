// Stand-in for Meituan's retrofit fork (com.sankuai.meituan.retrofit2, not served): a response's status, headers and body.
package com.sankuai.meituan.retrofit2;

import java.util.List;

public final class Response<T> {
    private final int code;
    private final String message;
    private final List<Header> headers;
    private final T body;

    public Response(int code, String message, List<Header> headers, T body) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public List<Header> headers() {
        return headers;
    }

    public T body() {
        return body;
    }
}
