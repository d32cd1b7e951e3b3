// Stand-in for the Metrics SDK's MetricsLog (not served): logcat lines.
package com.meituan.metrics.util;

import android.util.Log;

public class MetricsLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
