// Stand-in for Meituan's com.sankuai.common.utils.h0 under the shrunk name the SDK code calls (process checks); not served by any registry.
package com.sankuai.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class h0 {

    /** True when running in the app's main process (named as the package). */
    public static boolean c(Context context) {
        return context != null && a(context, context.getPackageName());
    }

    /** True when the current process has the given name. */
    public static boolean a(Context context, String processName) {
        String current = currentProcessName(context);
        return current != null && current.equals(processName);
    }

    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
