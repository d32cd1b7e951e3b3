// Stand-in for Meituan's retrofit fork (com.sankuai.meituan.retrofit2, not served): a response body read as a stream or as text.
package com.sankuai.meituan.retrofit2;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {
    public abstract BufferedSource source();

    public String string() throws IOException {
        try {
            return source().readUtf8();
        } finally {
            close();
        }
    }

    @Override
    public void close() {
        try {
            source().close();
        } catch (IOException ignored) {
        }
    }
}
