// Stand-in for the network-log SDK's NetworkLogger (not served; the shrunk writer "b" is the same thing): lines are kept in the local log (tag "networklog"), nothing is uploaded.
package com.dianping.networklog;

import android.util.Log;

public class NetworkLogger {
    private static final String TAG = "networklog";

    /**
     * One line of the given log type.
     */
    public static void write(String log, int type) {
        Log.i(TAG, type + " " + log);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
