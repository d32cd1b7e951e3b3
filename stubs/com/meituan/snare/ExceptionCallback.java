// Stand-in for the snare SDK's ExceptionCallback (not served): told of every crash the monitor captured.
package com.meituan.snare;

public interface ExceptionCallback {
    void onCrash(String message, boolean isBackground, boolean isJavaCrash);
}
