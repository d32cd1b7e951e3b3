// Stand-in for the Jarvis SDK's ExecutorProvider (not served): an injected source of executors that Jarvis hands its calls to.
package com.sankuai.android.jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public interface ExecutorProvider {
    Executor getSerialExecutor();

    Executor getThreadPoolExecutor();

    ScheduledExecutorService createSingleScheduledExecutor(String name, ThreadFactory threadFactory);

    ExecutorService createSingleExecutor(String name, ThreadFactory threadFactory);

    ScheduledExecutorService createScheduledExecutor(String name, int poolSize, ThreadFactory threadFactory);

    ThreadPoolExecutor createThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime,
            TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler);

    Thread newThread(String name, Runnable runnable);
}
