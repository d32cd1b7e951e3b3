/*
 * Callback pair that reports whether an operation succeeded or failed.
 */
package com.dianping.codelog.Utils;

public interface ResultCallback {
    void onSuccess();

    void onFail();
}
