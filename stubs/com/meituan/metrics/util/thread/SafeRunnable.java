// Stand-in for the Metrics SDK's SafeRunnable (not served): a task whose failure is logged instead of killing its thread.
package com.meituan.metrics.util.thread;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            Log.w("Metrics", "task failed", e);
        }
    }
}
