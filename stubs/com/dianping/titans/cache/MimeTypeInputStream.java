// Stand-in for Titans' typed resource stream (com.dianping.titans.cache.MimeTypeInputStream): a stream with its mime type.
package com.dianping.titans.cache;

import java.io.InputStream;

public class MimeTypeInputStream {

    public enum Type {
        LOCAL_ID
    }

    public final String mimeType;
    public final InputStream inputStream;
    public final Type type;

    public MimeTypeInputStream(String mimeType, InputStream inputStream, Type type) {
        this.mimeType = mimeType;
        this.inputStream = inputStream;
        this.type = type;
    }
}
