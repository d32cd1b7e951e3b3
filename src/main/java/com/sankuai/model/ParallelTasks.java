/*
 * Runs a list of Callables on a shared pool of ten threads and blocks until all finish or an
 * optional timeout passes. Each outcome is stored in a synchronized Hashtable keyed by its task,
 * and a CountDownLatch sized to the task count tracks completion. With a timeout, a separate
 * thread drains the latch early, after which runAll finds fewer results than tasks and returns
 * null. An empty list gives a zero-count latch, so it returns an empty table at once.
 */
package com.sankuai.model;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Run parallel tasks
 */
public class ParallelTasks {
    private final static int THREAD_COUNT = 10;

    /**
     * The pool is static and shared by every instance, so concurrent runAll calls compete for the
     * same ten threads.
     */
    private final static Executor executor = Executors.newFixedThreadPool(THREAD_COUNT);
    private List<? extends Callable> tasks;
    private long timeoutMs;

    public ParallelTasks(List<? extends Callable> tasks) {
        this(tasks, 0);
    }

    public Hashtable<? extends Callable, Object> runAll() {
        if (tasks == null) {
            return null;
        }
        final Hashtable<Callable, Object> results = new Hashtable<Callable, Object>();
        final CountDownLatch latch = new CountDownLatch(tasks.size());

        for (final Callable callable : tasks) {
            executor.execute(new Runnable() {
                public void run() {
                    Object result = null;
                    try {
                        result = callable.call();
                        // Hashtable rejects null values, so a null result is stored as an
                        // Exception, and callers must check values for Exception.
                        if (result == null) {
                            result = new Exception("callable return null");
                        }
                    } catch (Exception e) {
                        result = e;
                    } finally {
                        // Counting down in finally means a throwing task still releases the latch;
                        // otherwise await would never return.
                        results.put(callable, result);
                        latch.countDown();
                    }
                }
            });
        }

        // A timeout of 0, the one-argument constructor's default, means waiting with no limit.
        if (timeoutMs > 0) {
            TimeoutThread tt = new TimeoutThread(latch, timeoutMs);
            tt.start();
        }
        try {
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
            // Restores the interrupt flag that the caught InterruptedException cleared.
            Thread.currentThread().interrupt();
        }

        // With 3 tasks and only 2 stored when the timeout drains the latch, 2 < 3 and null is
        // returned. The same happens if one Callable appears twice in the list, since both runs
        // share one key.
        if (results.size() < tasks.size()) {
            // something timeout
            return null;
        }

        return results;
    }

    private class TimeoutThread extends Thread {
        private CountDownLatch latch;
        private long timeoutMs;

        public TimeoutThread(CountDownLatch latch, long timeoutMs) {
            super();
            this.latch = latch;
            this.timeoutMs = timeoutMs;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(timeoutMs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Counting down to zero releases runAll even though tasks are still running.
                while (latch.getCount() > 0) {
                    latch.countDown();
                }
            }
        }
    }

    public ParallelTasks(List<? extends Callable> tasks, long timeoutMs) {
        super();
        this.tasks = tasks;
        this.timeoutMs = timeoutMs;
    }
}
