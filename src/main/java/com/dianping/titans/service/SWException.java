package com.dianping.titans.service;

public class SWException extends RuntimeException {

    /**
     * Numeric error code kept beside the message; either the message or the cause may be null.
     */
    private final int code;

    public SWException(int code, String detailMessage) {
        this(code, detailMessage, null);
    }

    public SWException(int code, Throwable rootCause) {
        this(code, null, rootCause);
    }

    public SWException(int code, String detailMessage, Throwable rootCause) {
        super(detailMessage, rootCause);
        this.code = code;
    }


    public int getCode() {
        return code;
    }
}
