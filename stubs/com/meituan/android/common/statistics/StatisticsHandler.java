// Stand-in for the statistics SDK's StatisticsHandler (not served): the SDK's worker threads (event assembly, cache writes, config loading), each one serial.
package com.meituan.android.common.statistics;

import java.util.concurrent.ExecutorService;

import com.sankuai.android.jarvis.Jarvis;

public class StatisticsHandler {
    private static final StatisticsHandler INSTANCE = new StatisticsHandler();
    private final ExecutorService commitExecutor = Jarvis.createSingleExecutor("Statistics-commit");
    private final ExecutorService reportExecutor = Jarvis.createSingleExecutor("Statistics-report");
    private final ExecutorService configExecutor = Jarvis.createSingleExecutor("Statistics-config");

    public static StatisticsHandler getInstance() {
        return INSTANCE;
    }

    public void commit(Runnable task) {
        commitExecutor.execute(task);
    }

    public void commitReport(Runnable task) {
        reportExecutor.execute(task);
    }

    public void getConfig(Runnable task) {
        configExecutor.execute(task);
    }
}
