/*
 * Works out once which process the code runs in by matching the current pid against the running
 * app processes. It then caches that name, a copy with colons removed for use in file or directory
 * names, and whether the name equals the package name. getInstance builds the single instance
 * lazily with double-checked locking, so only the Context passed on the first call decides these
 * values.
 */
package com.meituan.android.common.locate.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.List;

/**
 * Thread safe Singleton
 */
public class ProcessInfoProvider {

    /**
     * Volatile is required so the unlocked null check in getInstance never sees a partly
     * constructed instance.
     */
    private static volatile ProcessInfoProvider sInstance;

    private String processDirName;
    private String processName;
    private boolean isInMainProcess;

    private ProcessInfoProvider(Context context) {
        //使用 ":"+subpart 的方式命名子进程，dirName 替换 :
        String processName = getProcessName(context);
        if (processName == null) {
            // The empty-string fallback keeps replace from throwing on a null name, and it makes
            // the name compare unequal to any non-empty package name.
            processName = "";
        }
        this.processName = processName;
        // For example, "com.example:push" becomes "com.examplepush".
        this.processDirName = processName.replace(":", "");
        this.isInMainProcess = TextUtils.equals(context.getPackageName(), processName);
    }

    public static ProcessInfoProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ProcessInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new ProcessInfoProvider(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * @return 经过处理后适合文件命名的进程名字
     */
    public String getDirSafeProcessName() {
        return processDirName;
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isInMainProcess() {
        return isInMainProcess;
    }

    // Finds the current process among the running app processes; null if not found or on error.
    private static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            if (infos == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // Only the entry whose pid matches this process is used, so the name belongs to
                // the current process and not to another process of the same app.
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a null ActivityManager, is logged and falls through to return
            // null.
            LogUtils.log(ProcessInfoProvider.class, e);
        }

        return null;
    }
}
