/*
 * Writes messages to the Android log at one of five integer levels. Each call goes through log,
 * which cuts a long message into pieces of at most 4000 characters and passes them in order to
 * print, which picks the matching android.util.Log method; the private wrappers only fix the
 * level.
 */
package com.meituan.android.common.utils.mtguard.MTGLog;

import android.util.Log;

/**
 * A logging facility.
 */
public final class MTGLogger {

    private static void debug(String tag, String msg) {
        log(tag, msg, LogLevel.DEBUG);
    }

    /**
     * Logs the specified message. The default level for the logging is INFO.
     *
     * @param tag   The tag string.
     * @param msg   The message to log.
     * @param level An integer value representing the message level:
     *              DEBUG->1, INFO->2, ERROR->3, VERBOSE->4, WARN->5
     */
    static void log(String tag, String msg, int level) {
        // A null msg throws NullPointerException here. Exactly 4000 characters print once, while
        // 9000 characters print as pieces 0-4000, 4000-8000 and 8000-9000 under the same tag and
        // level.
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                // Only the last piece may be shorter, so its end index comes from the length;
                // using i + 4000 there would make substring throw.
                if (i + 4000 < msg.length()) {
                    print(tag, msg.substring(i, i + 4000), level);
                } else {
                    print(tag, msg.substring(i, msg.length()), level);
                }
            }
        } else {
            print(tag, msg, level);
        }
    }

    private static void info(String tag, String msg) {
        log(tag, msg, LogLevel.INFO);
    }

    private static void print(String tag, String msg, int level) {
        // Levels outside 1 to 5 fall to the default branch and log at info.
        switch (level) {
            case LogLevel.DEBUG:
                Log.d(tag, msg);
                break;
            case LogLevel.INFO:
                Log.i(tag, msg);
                break;
            case LogLevel.ERROR:
                Log.e(tag, msg);
                break;
            case LogLevel.VERBOSE:
                Log.v(tag, msg);
                break;
            case LogLevel.WARN:
                Log.w(tag, msg);
                break;
            default:
                Log.i(tag, msg);
                break;
        }
    }

    private static void error(String tag, String msg) {
        log(tag, msg, LogLevel.ERROR);
    }

    private static void warn(String tag, String msg) {
        log(tag, msg, LogLevel.WARN);
    }

    private static void verbose(String tag, String msg) {
        log(tag, msg, LogLevel.VERBOSE);
    }

    public static final class LogLevel {
        public final static int DEBUG = 1;
        public final static int INFO = 2;
        public final static int ERROR = 3;
        public final static int VERBOSE = 4;
        public final static int WARN = 5;
        /**
         * Numeric order here is not severity order: VERBOSE is 4, above ERROR at 3.
         */
        private final static int[] levels = {DEBUG, INFO, ERROR, VERBOSE, WARN};

        public static int[] values() {
            // Returns a copy so callers cannot alter the shared array.
            return levels.clone();
        }

        private LogLevel(String name, int ordinal) {

        }
    }
}
