/*
 * Gates Logcat output behind a static flag that is false until enable() is called. Logged tags get
 * a "yoda_" prefix, and messages go out at ERROR priority whatever the method's name.
 */
package com.meituan.android.yoda.util;

import android.util.Log;

public final class YodaLog {

    private static final String TAG_PREFIX = "yoda_";
    /**
     * Always true here, so logErrorIfDebug behaves like logError.
     */
    private static boolean debugEnabled = true;
    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logError(String tag, String message) {
        if (isEnabled()) {
            Log.println(Log.ERROR, TAG_PREFIX + tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        // Debug output is disabled; only the enabled flag is queried.
        isEnabled();
    }

    public static void logErrorIfDebug(String tag, String message) {
        if(!debugEnabled) return;
        if (isEnabled()) {
            Log.println(Log.ERROR, TAG_PREFIX + tag, message);
        }
    }
}
