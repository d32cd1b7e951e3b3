package com.sankuai.android.jarvis;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is used to create the thread pool and the thread , support external injection thread pool,custom thread
 *
 */

public class Jarvis {

    /**
     * Volatile so a provider set on one thread is seen by callers on others. While it is null,
     * every factory method falls back to AsyncTask or JDK executors.
     */
    private static volatile ExecutorProvider provider;

    private Jarvis() {
    }

    static void setProvider(ExecutorProvider executorProvider) {
        provider = executorProvider;
    }

    /**
     * the SerialExecutor
     */
    public static Executor getSerialExecutor() {
        // AsyncTask.SERIAL_EXECUTOR is shared by the whole process, so these tasks queue behind
        // every other task sent to it.
        if (provider == null) {
            return AsyncTask.SERIAL_EXECUTOR;
        }
        return provider.getSerialExecutor();

    }

    /**
     * the ScheduledExecutor
     *
     * @param name not null
     */
    public static ScheduledExecutorService createSingleScheduledExecutor(String name) {
        // The name is checked before the provider, so both paths reject a null or empty name with
        // IllegalArgumentException.
        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }

        if (provider == null) {
            // Without a provider, threads are named from name by ThreadFactoryImpl. The provider
            // instead gets a null factory and chooses its own.
            return Executors.newSingleThreadScheduledExecutor(new ThreadFactoryImpl(name));
        }
        return provider.createSingleScheduledExecutor(name, null);
    }

    /**
     * the ThreadPoolExecutor
     */
    public static Executor getThreadPoolExecutor() {
        if (provider == null) {
            return AsyncTask.THREAD_POOL_EXECUTOR;
        }
        return provider.getThreadPoolExecutor();

    }

    /**
     * the SingleExecutor
     *
     * @param name not null
     */
    public static ExecutorService createSingleExecutor(String name) {

        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }

        if (provider == null) {
            return Executors.newSingleThreadExecutor(new ThreadFactoryImpl(name));
        }
        return provider.createSingleExecutor(name, null);

    }


    /**
     * the Thread
     *
     * @param name     not null
     * @param runnable runnable not null
     */
    public static Thread newThread(String name, Runnable runnable) {
        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }

        if (runnable == null) {
            throw new IllegalArgumentException("thread task must not be null");
        }


        if (provider == null) {
            return new Thread(runnable, name);
        }
        return provider.newThread(name, runnable);

    }

    /**
     * create the ScheduledExecutor
     *
     * @param name          not null
     */
    public static ScheduledExecutorService createSingleScheduledExecutor(String name, ThreadFactory threadFactory) {
        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }
        if (provider == null) {
            // The caller's factory is passed as given, so on this path name is only validated and
            // never used to name threads.
            return Executors.newSingleThreadScheduledExecutor(threadFactory);
        }
        return provider.createSingleScheduledExecutor(name, threadFactory);

    }

    /**
     * create the SingleExecutor
     *
     * @param name          not null
     */
    public static ExecutorService createSingleExecutor(String name, ThreadFactory threadFactory) {
        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }
        if (provider == null) {
            return Executors.newSingleThreadExecutor(threadFactory);
        }
        return provider.createSingleExecutor(name, threadFactory);

    }

    /**
     * the FixedExecutor; FixedExecutor  core pool size equals maximum pool size
     *
     * @param name     not null
     * @param poolSize thread number in the pool
     */
    public static ExecutorService createFixedExecutor(String name, int poolSize) {

        // Core size equals maximum size and the queue is unbounded, so the pool never grows past
        // poolSize and extra tasks wait in the queue. A keep-alive of 0 only matters for threads
        // beyond the core, and there are none.
        return createThreadPoolExecutor(name, poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());

    }

    /**
     * the Fixed Executor; FixedExecutor  core pool size equals maximum pool size
     *
     * @param name          not null
     * @param poolSize      thread number in the pool
     */
    public static ExecutorService createFixedExecutor(String name, int poolSize, ThreadFactory threadFactory) {


        return createThreadPoolExecutor(name, poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);

    }


    /**
     * the CachedExecutor; core pool size is 0; maximum pool size is Integer.MAX_VALUE
     *
     * @param name not null
     */
    public static ExecutorService createCachedExecutor(String name) {
        // SynchronousQueue holds no tasks, so each submit that finds no idle thread starts a new
        // one, up to Integer.MAX_VALUE. With a core size of 0, idle threads end after 60 seconds.
        return createThreadPoolExecutor(name, 0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    /**
     * the CachedExecutor; core pool size is 0; maximum pool size is Integer.MAX_VALUE
     *
     * @param name          not null
     */
    public static ExecutorService createCachedExecutor(String name, ThreadFactory threadFactory) {
        return createThreadPoolExecutor(name, 0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), threadFactory);
    }


    /**
     * the ScheduledExecutor
     *
     * @param name     not null
     * @param poolSize thread number in the pool
     */
    public static ScheduledExecutorService createScheduledExecutor(String name, int poolSize) {
        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }
        if (provider == null) {

            return Executors.newScheduledThreadPool(poolSize, new ThreadFactoryImpl(name));
        }
        return provider.createScheduledExecutor(name, poolSize, null);
    }

    /**
     * the ThreadPoolExecutor
     *
     * @param name            not null
     * @param corePoolSize    the size of the pool
     * @param maximumPoolSize the maximum number of threads to allow in the
     *                        pool
     */
    public static ThreadPoolExecutor createThreadPoolExecutor(String name, int corePoolSize,
                                                              int maximumPoolSize, long keepAliveTime,
                                                              TimeUnit unit, BlockingQueue<Runnable> workQueue) {


        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }

        if (provider == null) {

            return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new ThreadFactoryImpl(name));
        }
        // The provider gets null for both the factory and the rejection handler and decides both
        // itself.
        return provider.createThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, null, null);

    }


    /**
     * the ScheduledExecutor
     *
     * @param name          not null
     * @param poolSize      thread number in the pool
     */
    public static ScheduledExecutorService createScheduledExecutor(String name, int poolSize, ThreadFactory threadFactory) {

        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }
        if (provider == null) {
            return Executors.newScheduledThreadPool(poolSize, threadFactory);
        }
        return provider.createScheduledExecutor(name, poolSize, threadFactory);

    }


    /**
     * the ThreadPoolExecutor
     *
     * @param name            not null
     * @param corePoolSize    the size of the pool
     * @param maximumPoolSize the maximum number of threads to allow in the
     *                        pool
     */
    public static ThreadPoolExecutor createThreadPoolExecutor(String name, int corePoolSize,
                                                              int maximumPoolSize, long keepAliveTime,
                                                              TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                                              ThreadFactory threadFactory) {

        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }

        if (provider == null) {
            return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        }
        return provider.createThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, null);
    }


    /**
     * the ThreadPoolExecutor
     *
     * @param name            not null
     * @param corePoolSize    the size of the pool
     * @param maximumPoolSize the maximum number of threads to allow in the
     *                        pool
     */
    public static ThreadPoolExecutor createThreadPoolExecutor(String name, int corePoolSize,
                                                              int maximumPoolSize, long keepAliveTime,
                                                              TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                                              ThreadFactory threadFactory,
                                                              RejectedExecutionHandler handler) {

        if (TextUtils.isEmpty(name)) {

            throw new IllegalArgumentException("thread name must not be null");

        }

        if (provider == null) {
            // This is the only overload that takes a rejection handler. The others leave
            // ThreadPoolExecutor's default policy, which throws RejectedExecutionException.
            return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        }

        return provider.createThreadPoolExecutor(name, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }


    /**
     * Extends AtomicInteger so the factory is its own thread counter. getAndIncrement stays unique
     * while a pool creates threads concurrently, giving names such as name#0, name#1, name#2.
     */
    static class ThreadFactoryImpl extends AtomicInteger implements ThreadFactory {
        String name;

        ThreadFactoryImpl(String name) {

            this.name = name;

        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, name + "#" + getAndIncrement());
            // A new thread inherits its daemon flag and priority from the thread that creates it.
            // Resetting both makes pool threads non-daemon at normal priority, whichever caller
            // triggered their creation.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
