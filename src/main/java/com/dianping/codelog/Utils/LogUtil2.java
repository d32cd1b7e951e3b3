/*
 * Wraps Android's Log info and error calls so that messages reach logcat only when the debug check
 * on the shared CodeLogContext context returns true; otherwise the messages are dropped without
 * output.
 */
package com.dianping.codelog.Utils;

import android.util.Log;

import com.dianping.codelog.CodeLogContext;

public class LogUtil2 {

    public static void printInfoWithThrowable(String tag, String msg, Throwable tr) {
        boolean debug = ImageItemProcessor.isDebug(CodeLogContext.getContext());
        if (debug) {
            Log.i(tag, msg, tr);
        }
    }

    public static void printInfo(String tag, String msg) {
        boolean debug = ImageItemProcessor.isDebug(CodeLogContext.getContext());
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void printError(String tag, String msg) {
        boolean debug = ImageItemProcessor.isDebug(CodeLogContext.getContext());
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
