// Stand-in for the Huawei channel's PushLogger of the Dianping push SDK (missing from the tree): log lines through android.util.Log.
package com.dianping.huaweipush;

import android.util.Log;

class PushLogger {
    private static final String TAG = "HWPush";

    static void log(String msg) {
        Log.d(TAG, msg);
    }

    static void logException(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
