// Stand-in for the privacy SDK's AppStateMonitor (missing from the tree): whether the app is in the foreground, from the activity manager, and listeners told when that changes.
package com.meituan.android.privacy.impl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppStateMonitor {
    public interface Listener {
        void onActiveChanged(boolean active);
    }

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static volatile Boolean lastActive;

    public static void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** 应用进程是否在前台 */
    public static boolean isActive() {
        Context context = PermissionGuard.Holder.INSTANCE.getContext(null);
        boolean active = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == android.os.Process.myPid()) {
                        active = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                        break;
                    }
                }
            }
        }
        Boolean previous = lastActive;
        lastActive = active;
        if (previous != null && previous != active) {
            for (Listener l : listeners) {
                l.onActiveChanged(active);
            }
        }
        return active;
    }
}
