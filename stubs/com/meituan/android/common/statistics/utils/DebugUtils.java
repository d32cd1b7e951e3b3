// Stand-in for the statistics SDK's DebugUtils (not served): the event-check debug tool is not present, so debug mode stays off.
package com.meituan.android.common.statistics.utils;

import android.content.Context;

public class DebugUtils {
    public static boolean isInDebugMode(Context context) {
        return false;
    }

    public static void doLxReportEventCheck(int type, String category, String evs, String envs) {
        LogUtil.i("statistics", "DebugUtils - event check " + type + " " + category + ": " + evs);
    }
}
