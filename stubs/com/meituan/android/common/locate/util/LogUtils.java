// Stand-in for the locate SDK's LogUtils (missing from the tree): debug and exception lines of the location SDK, written to logcat.
package com.meituan.android.common.locate.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "location_tag";

    public static void d(String text) {
        if (text != null) {
            Log.d(TAG, text);
        }
    }

    public static void log(Class<?> cls, Throwable ex) {
        Log.e(TAG, (cls == null ? "" : cls.getName()) + " Exception ", ex);
    }

    public static void log(Throwable ex) {
        Log.e(TAG, " Exception ", ex);
    }
}
