/*
 * Serves bytes first from a snapshot of an earlier partial read and then from a live source. Each
 * live byte is copied into the same buffer, so the buffer ends up holding everything read. On
 * close, a weakly held listener learns whether both parts were read to the end, and receives that
 * buffer.
 */
package com.dianping.titans.service;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class TeeInputStream extends InputStream {

    /**
     * Held weakly, so a listener that has been collected is simply not notified on close.
     */
    private WeakReference<Callback2> callback;

    private BufferedInputStream source;
    private BufferedInputStream cache;

    private ByteArrayOutputStream buffer;

    // 状态量
    private boolean cacheEof = true;
    /**
     * Both flags start true so that a missing source or cache counts as finished; the constructor
     * clears the flag for each part it is given.
     */
    private boolean sourceEof = true;

    public TeeInputStream(InputStream url, ByteArrayOutputStream buffer, Callback2 listener) {
        if (null != url) {
            this.source = new BufferedInputStream(url);
            sourceEof = false;
        }
        if (null != buffer) {
            this.buffer = buffer;
            cacheEof = false;
            this.cache = new BufferedInputStream(new ByteArrayInputStream(buffer.toByteArray()));
        } else {
            // With no earlier buffer, a fresh one collects the source bytes. 10 KiB is only its
            // starting capacity, not a limit.
            this.buffer = new ByteArrayOutputStream(10 * 1024);
        }
        this.callback = new WeakReference<>(listener);
    }

    @Override
    public void close() throws IOException {
        if (null != cache) {
            cache.close();
        }
        if (null != source) {
            source.close();
        }
        Callback2 listener = callback.get();
        if (null != listener) {
            listener.onComplete(cacheEof && sourceEof, buffer);//是否完整
        }
    }

    @Override
    public int read() throws IOException {
        int b = -1;
        if (null != cache && !cacheEof) {
            b = cache.read();
        }
        if (-1 == b) { // 读不到内容
            cacheEof = true;
            if (null != source && !sourceEof) {
                b = source.read();
                if (-1 == b) {
                    sourceEof = true;
                } else if (null != buffer) {
                    buffer.write(b);
                }
            }
        }
        return b;
    }

    interface Callback2 {
        void onComplete(boolean isCacheCompleted, ByteArrayOutputStream buffer);
    }
}
