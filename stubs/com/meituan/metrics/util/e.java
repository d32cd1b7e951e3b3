// Stand-in for the Metrics SDK's shrunk log helper "util.e" (not served; no readable copy in the tree): b(tag, msg) is a debug line.
package com.meituan.metrics.util;

import android.util.Log;

public class e {
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
