/*
 * Thin static facade that forwards each logging call unchanged to the Collector logger of the
 * libmain LogUtils.
 */
package com.meituan.mars.android.collector.utils;

public class LogUtils {

    public static void log(Throwable tr) {
        com.meituan.mars.android.libmain.utils.LogUtils.Collector.log(tr);
    }

    /**
     * The class argument is passed through unchanged, so the underlying logger can tag the
     * throwable with it.
     */
    public static void log(Class tClass, Throwable tr) {
        com.meituan.mars.android.libmain.utils.LogUtils.Collector.log(tClass, tr);
    }

    public static void printStack() {
        com.meituan.mars.android.libmain.utils.LogUtils.Collector.printStack();
    }

    public static void d(String msg) {
        com.meituan.mars.android.libmain.utils.LogUtils.Collector.d(msg);
    }

    public static boolean isLogEnabled() {
        return com.meituan.mars.android.libmain.utils.LogUtils.Collector.isLogEnabled();
    }
}
