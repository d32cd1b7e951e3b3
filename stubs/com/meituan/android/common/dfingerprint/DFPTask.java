// Stand-in for the dfingerprint DFPTask (missing from the tree): the single background executor the collectors post their work to.
package com.meituan.android.common.dfingerprint;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DFPTask {
    private static volatile ExecutorService executor;

    public static Executor obtainExecutor() {
        if (executor == null) {
            synchronized (DFPTask.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "dfp-task"));
                }
            }
        }
        return executor;
    }
}
