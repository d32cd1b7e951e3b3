// Stand-in for Meituan's com.sankuai.common.utils.h0 under the shrunk name the SDK code calls (process checks); not served by any registry.
package com.sankuai.common.utils;

import android.content.Context;

public class h0 {
    /** True when running in the app's main process (named as the package). */
    public static boolean c(Context context) {
        return context != null && a(context, context.getPackageName());
    }

    /** True when the current process has the given name. */
    public static boolean a(Context context, String processName) {
        String current = ProcessUtils.getCurrentProcessName(context);
        return current != null && current.equals(processName);
    }
}
