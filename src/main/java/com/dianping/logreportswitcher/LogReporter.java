package com.dianping.logreportswitcher;

import android.util.Log;

/**
 * 日志接口类
 */
public class LogReporter {

    /**
     * info级别日志
     *
     * @param tag 日志标记
     * @param msg 信息
     * @param tr  错误对象
     */
    public static void logInfoWithThrowable(String tag, String msg, Throwable tr) {
        // Every method checks the switch on each call, so turning logging on or off takes effect
        // at once.
        if (LogReportSwitch.getInstance().isLogEnabled()) {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * error级别日志
     *
     * @param tag 日志标记
     * @param msg 信息
     */
    public static void logError(String tag, String msg) {
        if (LogReportSwitch.getInstance().isLogEnabled()) {
            Log.e(tag, msg);
        }
    }

    /**
     * info级别日志
     *
     * @param tag 日志标记
     * @param msg 信息
     */
    public static void logInfo(String tag, String msg) {
        if (LogReportSwitch.getInstance().isLogEnabled()) {
            Log.i(tag, msg);
        }
    }

    /**
     * 异常日志
     *
     * @param tag 日志标记
     * @param e   异常对象
     */
    public static void logException(String tag, Exception e) {
        // Writes the whole stack trace as one error-level message under the tag.
        if (LogReportSwitch.getInstance().isLogEnabled()) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    /**
     * error级别日志
     *
     * @param tag 日志标记
     * @param e   错误对象
     */
    public static void logErrorThrowable(String tag, Error e) {
        // Takes an Error rather than an Exception, and its output matches logException.
        if (LogReportSwitch.getInstance().isLogEnabled()) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    /**
     * debug级别日志
     *
     * @param tag 日志标记
     * @param msg 信息
     */
    public static void logDebug(String tag, String msg) {
        if (LogReportSwitch.getInstance().isLogEnabled()) {
            Log.d(tag, msg);
        }
    }

}
