// Stand-in for Meituan's common utils' process checks (bundled SDK not in the tree, not served by any registry).
package com.sankuai.common.utils;

import android.content.Context;

public class ProcessChecks {
    /** True when running in the app's main process (named as the package). */
    public static boolean isMainProcess(Context context) {
        return context != null && isCurrentProcess(context, context.getPackageName());
    }

    /** True when the current process has the given name. */
    public static boolean isCurrentProcess(Context context, String processName) {
        String current = ProcessUtils.getCurrentProcessName(context);
        return current != null && current.equals(processName);
    }
}
