// Stand-in for the statistics SDK's SntpUtil (not served): no time server can be reached, so the device clock is used and never counts as synchronized.
package com.meituan.android.common.statistics.utils;

public class SntpUtil {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static boolean isTimeSynchronized() {
        return false;
    }
}
