/*
 * Static holder of a verbose-logging flag plus d, e, i, v and w methods, each in a plain form and
 * a form taking a Throwable. The log methods have empty bodies, so every call drops its tag,
 * message, arguments and throwable. The flag is only stored and read back through its accessor
 * pair and is not read by the log methods.
 */
package com.meituan.android.common.locate.altbeacon.beacon.util;

public class LogManager {
    /**
     * Shared process-wide through the class; false until setVerboseLoggingEnabled is called.
     */
    private static boolean sVerboseLoggingEnabled;

    /**
     * Private so the class is used only through its static members.
     */
    private LogManager() {
    }

    public static boolean isVerboseLoggingEnabled() {
        return sVerboseLoggingEnabled;
    }

    public static void setVerboseLoggingEnabled(boolean verboseLoggingEnabled) {
        sVerboseLoggingEnabled = verboseLoggingEnabled;
    }

    public static void d(String tag, String message, Object... args) {
    }

    public static void d(Throwable t, String tag, String message, Object... args) {
    }

    public static void e(String tag, String message, Object... args) {
    }

    public static void e(Throwable t, String tag, String message, Object... args) {
    }

    public static void i(String tag, String message, Object... args) {
    }

    public static void i(Throwable t, String tag, String message, Object... args) {
    }

    public static void v(String tag, String message, Object... args) {
    }

    public static void v(Throwable t, String tag, String message, Object... args) {
    }

    public static void w(String tag, String message, Object... args) {
    }

    public static void w(Throwable t, String tag, String message, Object... args) {
    }
}
