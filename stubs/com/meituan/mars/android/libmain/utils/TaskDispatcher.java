// Stand-in for the mars location SDK's TaskDispatcher (missing from the tree): one background thread that writes the log lines in order.
package com.meituan.mars.android.libmain.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskDispatcher implements Executor {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "mars-log"));

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
