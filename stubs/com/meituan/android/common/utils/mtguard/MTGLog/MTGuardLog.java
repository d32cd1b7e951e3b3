// Stand-in for MTGuard's MTGuardLog (missing from the tree): writes through the tree's MTGLogger to logcat; the Logan upload is not available here.
package com.meituan.android.common.utils.mtguard.MTGLog;

import android.util.Log;

public class MTGuardLog {
    public static final String TAG = "MTGuard";

    public static void debug(String tag, String msg) {
        MTGLogger.log(tag, String.valueOf(msg), MTGLogger.LogLevel.DEBUG);
    }

    public static void error(Throwable t) {
        MTGLogger.log(TAG, Log.getStackTraceString(t), MTGLogger.LogLevel.ERROR);
    }

    public static void setLogan(String msg) {
        MTGLogger.log(TAG, String.valueOf(msg), MTGLogger.LogLevel.INFO);
    }

    public static void setErrorLogan(Throwable t) {
        error(t);
    }
}
