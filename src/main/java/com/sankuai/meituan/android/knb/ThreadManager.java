/*
 * A process-wide singleton that gives the library three places to run work: the main looper, a
 * dedicated I/O HandlerThread and a pool of worker threads. The instance is created lazily through
 * the holder class, and the I/O thread is started at that moment. The application object is
 * recorded once and kept from then on.
 */
package com.sankuai.meituan.android.knb;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadManager {

    private static final String THREAD_NAME_PREFIX = "knb-thread";

    /**
     * The field is volatile so that a value written by setApplication on one thread is seen by
     * getApplication on others.
     */
    private volatile Application application;

    private final ExecutorService executor;

    private final Handler ioHandler;

    public static ThreadManager getInstance() {
        return ThreadManager.Holder.instance;
    }

    public Context getApplication() {
        return application;
    }

    public boolean postOnMainThread(Runnable task) {
        return postOnMainThreadDelayed(task, 0);
    }

    private ThreadManager() {
        // The pool has a core of one thread and a maximum of twice the CPU count, and extra idle
        // threads exit after 60 s. A SynchronousQueue holds no tasks, so with 4 CPUs, once 8
        // threads are busy a ninth task goes to the pool's rejection handling. Any exception that
        // reaches execute makes it return false.
        executor = com.sankuai.android.jarvis.Jarvis.createThreadPoolExecutor(THREAD_NAME_PREFIX, 1, Runtime.getRuntime().availableProcessors() * 2,
                60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        // Thread names run knb-thread1, knb-thread2 and so on.
                        Thread thread = new Thread(r, THREAD_NAME_PREFIX + this.counter.getAndIncrement());
                        thread.setPriority(Thread.NORM_PRIORITY);
                        return thread;
                    }
                });
        HandlerThread ioThread = new HandlerThread(THREAD_NAME_PREFIX + "io");
        ioThread.start();
        this.ioHandler = new Handler(ioThread.getLooper());
    }

    public void setApplication(Context context) {
        // Only the first non-null context is kept, and later calls are ignored. A non-Application
        // context is swapped for its application context.
        if (this.application == null && context != null) {
            if (context instanceof Application)
                this.application = (Application) context;
            else
                this.application = (Application) context.getApplicationContext();
        }
    }

    public boolean postOnMainThreadDelayed(Runnable task, long delay) {
        // A new main-looper Handler is made on every call. The result is false if the post fails.
        return (new Handler(Looper.getMainLooper())).postDelayed(task, delay);
    }

    public boolean execute(Runnable task) {
        try {
            this.executor.execute(task);
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    public boolean postOnIoThread(Runnable task) {
        // All I/O tasks share one thread, so they run one at a time in the order they were posted.
        return this.ioHandler.postDelayed(task, 0);
    }

    public boolean postOnIoThreadDelayed(Runnable task, long delay) {
        return this.ioHandler.postDelayed(task, delay);
    }

    /**
     * The JVM initializes this class only on the first getInstance call, and class-initialization
     * locking ensures a single instance.
     */
    private static class Holder {
        static final ThreadManager instance = new ThreadManager();
    }
}
