/*
 * Supplies fixed logging settings: on/off switches that each return true, level names, a level
 * table, an upload address and storage sizes. The part size is derived from the total size and the
 * part count.
 */
package com.dianping.codelog.Utils;

public class LogConfig {

    private static final long unitSize = 40 * 1024;
    private static final int defaultVersion = 1;
    private static final int maxFileCount = 5;

    private LogConfig() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static final class InstanceHolder {
        static final LogConfig instance = new LogConfig();
    }

    public static LogConfig getInstance() {
        return InstanceHolder.instance;
    }

    public static boolean isLogEnabled() {
        return true;
    }

    public static boolean isFileLogEnabled() {
        return true;
    }

    public static boolean isCrashEnabled() {
        return true;
    }

    public long getTotalSize() {
        return 409600L;
    }

    public int getPartCount() {
        return 2;
    }

    public static int[] getLevelTable() {
        return LevelTable.values;
    }

    public static String getErrorLevel() {
        return "error";
    }

    public static String getNormalLevel() {
        return "normal";
    }

    /**
     * Splits the total evenly: 409600 / 2 gives 204800 per part, and integer division drops any
     * remainder.
     */
    public long getPartSize() {
        return getTotalSize() / getPartCount();
    }

    public static String getUploadUrl(boolean isVisible) {
        if (isVisible) {
            return "http://collector.example/broker-service/applog";
        }
        return "";
    }

}
