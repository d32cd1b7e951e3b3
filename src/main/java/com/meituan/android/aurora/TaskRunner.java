/*
 * Lazily created singleton that records opportunity tags in AuroraRuntime and starts tasks on the
 * main thread.
 */
package com.meituan.android.aurora;

import android.support.annotation.MainThread;

import java.util.List;

/**
 * 用于具体分发执行任务或者初始化任务
 */
class TaskRunner {

    private static volatile TaskRunner instance;

    private TaskRunner() {
    }

    static TaskRunner getInstance() {
        // Double-checked locking on the volatile field creates the instance only once.
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    synchronized (TaskRunner.class) {
                        instance = new TaskRunner();
                    }
                }
            }
        }
        return instance;
    }

    TaskRunner addTag(int opportunity, String tag) {
        AuroraRuntime.addTag(opportunity, tag);
        return this;
    }

    TaskRunner addTags(int opportunity, List<String> tags) {
        AuroraRuntime.addTags(opportunity, tags);
        return this;
    }

    /**
     * 启动对应的task
     */
    @MainThread
    synchronized void runTask(int opportunity, Task task) {
        // Checks the main thread before anything else; a null task throws instead of being skipped
        // as Aurora.dispatchTask does.
        EnvChecker.checkMainThread();
        if (task == null) {
            throw new RuntimeException("can no run a task that was null !");
        }
        task.start();
        // Every opportunity except -2 is reported after the task starts, e.g. runTask(-1, t)
        // starts t and then calls onOpportunityRun(-1).
        if (-2 != opportunity) {
            AuroraRuntime.onOpportunityRun(opportunity);
        }
    }
}
