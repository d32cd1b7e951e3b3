package cn.quavedex.dxs.util;

import android.util.Log;

/**
 * 应用日志: 统一 tag "dxs", 也可指定 tag。
 */
public class LogUtil {

    private static final String TAG = "dxs";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debugConsoleOnly(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debugWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void infoConsoleOnly(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void infoWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warnWithTag(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void errorConsoleOnly(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void errorWithTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
