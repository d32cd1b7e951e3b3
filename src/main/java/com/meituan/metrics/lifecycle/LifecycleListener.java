/*
 * Receives activity events relayed by ActivityLifecycleMonitor, which calls the resumed, paused
 * and stopped methods.
 */
package com.meituan.metrics.lifecycle;

import android.app.Activity;

public interface LifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);
}
