/*
 * Runs repeating tasks on a single background HandlerThread, posting each one again after its
 * interval for as long as it returns true. A map from task to its Runnable lets cancel remove a
 * pending post.
 */
package com.meituan.snare;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

/*
 * 简单通用的重复任务组件：任务返回true时按间隔继续执行
 */
class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final HashMap<RepeatableTask, Runnable> tasks;
    private final Handler handler;

    private TaskScheduler() {
        HandlerThread handlerThread = new HandlerThread("");
        handlerThread.start();
        // The map is not synchronized, and scheduling the same task twice keeps only the newer
        // Runnable, so cancel removes only that one.
        tasks = new HashMap<>(16);
        handler = new Handler(handlerThread.getLooper());
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    void scheduleRepeating(final long interval, final RepeatableTask task) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (task.run()) {
                    handler.postDelayed(this, interval);
                }
            }
        };
        // The first run happens synchronously on the caller's thread; only the repeats run on the
        // handler thread, and a false return stops the task before anything is posted.
        runnable.run();
        tasks.put(task, runnable);
    }

    void cancel(RepeatableTask task) {
        Runnable r = tasks.get(task);
        if (r != null) {
            handler.removeCallbacks(r);
            tasks.remove(task);
        }
    }

    interface RepeatableTask {
        boolean run();
    }
}
