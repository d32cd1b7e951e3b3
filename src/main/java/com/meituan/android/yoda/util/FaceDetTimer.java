/*
 * Times intervals with one static timestamp: markTime sets it, and elapsedMillis returns the time
 * since it and resets it.
 */
package com.meituan.android.yoda.util;

public class FaceDetTimer {

    private static long lastTimeMillis;
    private static final String TAG = "FaceDetUtils";

    public static long elapsedMillis() {
        // Before any mark the stored time is 0, so the first call returns the full epoch
        // milliseconds.
        long delta = System.currentTimeMillis() - lastTimeMillis;
        lastTimeMillis = System.currentTimeMillis();
        return delta;
    }

    public static long markTime() {
        lastTimeMillis = System.currentTimeMillis();
        return lastTimeMillis;
    }
}
