/*
 * Reports whether the current process is in the background by finding it by name among the running
 * app processes and checking its importance.
 */
package com.sankuai.meituan.android.knb.util;

import android.app.ActivityManager;
import android.content.Context;

import com.sankuai.common.utils.ProcessUtils;

import java.util.Iterator;

public final class ForegroundUtils {

    /**
     * @return 当前进程是否处于后台
     */
    public static boolean isAppInBackground(Context context) {
        boolean isBackground = false;
        try {
            final String progName = ProcessUtils.getCurrentProcessName();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context
                    .getApplicationContext().getSystemService(
                            Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo pi = iterator.next();
                if (pi.processName.equals(progName)) {
                    // Only the exact IMPORTANCE_BACKGROUND level counts; any other importance
                    // yields false.
                    isBackground = pi.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                    break;
                }
            }
        } catch (Throwable e) {
            // ignore
        }

        // Stays false when the process is not listed or any step throws, so a failure reads as not
        // in the background.
        return isBackground;
    }

}
