// Stand-in for the statistics SDK's LogUtil (not served): its log lines go to logcat.
package com.meituan.android.common.statistics.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
