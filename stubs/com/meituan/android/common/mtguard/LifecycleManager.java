// Stand-in for MTGuard's LifecycleManager (missing from the tree): tracks whether an activity of the app is started and tells AppStateListeners.
package com.meituan.android.common.mtguard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.mtguard.wtscore.plugin.AppStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleManager {
    private static final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private static int startedCount = 0;
    private static boolean registered = false;

    public static synchronized void register(Application application) {
        if (registered || application == null) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    for (AppStateListener l : listeners) { l.onForeground(); }
                }
            }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    for (AppStateListener l : listeners) { l.onBackground(); }
                }
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static boolean isInForeground() {
        return startedCount > 0;
    }

    public static void addAppStateListener(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
