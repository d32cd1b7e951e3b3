// Stand-in for the Dianping push SDK's PushLogger (missing from the tree): log lines through android.util.Log.
package com.dianping.base.push.pushservice;

import android.util.Log;

public class PushLogger {
    private static final String TAG = "dppush";

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + ": " + msg, t);
    }
}
