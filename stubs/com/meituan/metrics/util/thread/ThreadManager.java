// Stand-in for the Metrics SDK's ThreadManager (not served): a serial worker and a one-off single worker.
package com.meituan.metrics.util.thread;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService serial = Jarvis.createSingleExecutor("metrics-serial");
    private ExecutorService single;

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void executeSerial(SafeRunnable task) {
        serial.execute(task);
    }

    public synchronized void executeSingle(SafeRunnable task) {
        if (single == null) {
            single = Jarvis.createSingleExecutor("metrics-single");
        }
        single.execute(task);
    }

    /** Lets the queued single tasks finish, then ends that worker. */
    public synchronized void shutdownSingleExecutor() {
        if (single != null) {
            single.shutdown();
            single = null;
        }
    }
}
