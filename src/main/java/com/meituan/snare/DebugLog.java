/*
 * Wraps android.util.Log so that each level, debug, info, verbose, warn and error, prints only
 * while CrashMonitor.DEBUG is true, with both a plain overload and one that takes a Throwable.
 * print is the one exception: it ignores the flag and joins tag and message with a hyphen on
 * standard output, so tag "Snare" with msg "x" prints "Snare-x".
 */
package com.meituan.snare;

import android.util.Log;

class DebugLog {
    public static void debug(String tag, String msg) {
        if (!CrashMonitor.DEBUG) return;
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (!CrashMonitor.DEBUG) return;
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (!CrashMonitor.DEBUG) return;
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (!CrashMonitor.DEBUG) return;
        Log.v(tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        if (!CrashMonitor.DEBUG) return;
        Log.w(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (!CrashMonitor.DEBUG) return;
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (!CrashMonitor.DEBUG) return;
        Log.d(tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (!CrashMonitor.DEBUG) return;
        Log.e(tag, msg, tr);
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (!CrashMonitor.DEBUG) return;
        Log.i(tag, msg, tr);
    }

    public static void print(String tag, String msg) {
        // 不受调试开关控制，直接输出到标准输出
        System.out.println(tag + "-" + msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (!CrashMonitor.DEBUG) return;
        Log.w(tag, msg, tr);
    }
}
