/*
 * Queues whole lists of logs for LogProcessor.process(List) with the same producer/consumer scheme
 * as Throttler, but with room for 5 lists and no tag filtering. reportThtottle posts each list to
 * the producer thread. There, throttleInner waits on notFull while 5 lists are queued, then offers
 * the list and signals notEmpty. The consumer loop started in the constructor polls one list at a
 * time under the shared fair lock.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.kitefly.utils.Logw;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 批量日志上报的限流。
 */
class ThrottlerBatch {

    /**
     * At most 5 lists are queued; offering a sixth blocks the producer thread until the consumer
     * takes one.
     */
    private static final int QUEUE_SIZE = 5;
    private final ConcurrentLinkedQueue<List<Log>> logQueues = new ConcurrentLinkedQueue<>();
    private final ReentrantLock lock;
    private final Condition notEmpty, notFull;
    private final Context mContext;
    private OperateThread productor;
    private OperateThread mConsumer;
    private LogProcessor mLogProcessor;

    ThrottlerBatch(Context context, final LogProcessor logProcessor) {
        mContext = context;
        lock = new ReentrantLock(true);
        notEmpty = lock.newCondition();
        notFull = lock.newCondition();

        if (productor == null) {
            productor = new OperateThread("productor", logProcessor);
            productor.start();
            productor.prepareHandler();
        }

        if (mConsumer == null) {
            mConsumer = new OperateThread("consumer", logProcessor);
            mConsumer.start();
            mConsumer.prepareHandler();
            mConsumer.postTask(new Runnable() {
                @Override
                public void run() {
                    // A throwable outside batch processing ends this loop, and after that batches
                    // are no longer drained.
                    while (true) {
                        try {
                            final ReentrantLock lock = ThrottlerBatch.this.lock;
                            try {
                                lock.lockInterruptibly();
                            } catch (InterruptedException e) {
                            }

                            List<Log> logs;
                            try {
                                // The size is rechecked after every wake-up, so poll only runs on
                                // a non-empty queue.
                                while (logQueues.size() == 0) {
                                    notEmpty.await();
                                }

                                logs = logQueues.poll();
                                notFull.signal();
                            } finally {
                                lock.unlock();
                            }

                            // Processing runs outside the lock, and its failures are caught here
                            // so they are reported without ending the loop.
                            if (logs != null && logProcessor != null) {
                                try {
                                    logProcessor.process(logs);
                                } catch (Throwable processError) {
                                    Logw.e("FLY_DEBUG", "Throttler mConsumer", processError);
                                    if (mLogProcessor != null) {
                                        mLogProcessor.reportSelf(processError);
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            Logw.e("FLY_DEBUG", "Throttler mConsumer", throwable);
                            if (mLogProcessor != null) {
                                mLogProcessor.reportSelf(throwable);
                            }
                            break;
                        }
                    }
                }
            });
        }

        mLogProcessor = logProcessor;
    }

    /**
     * A null list is ignored. Otherwise the list is queued as given, not copied, so the caller's
     * later changes to it are what the consumer sees.
     */
    private void throttleInner(List<Log> log) {
        if (log == null) {
            return;
        }

        try {
            final ReentrantLock lock = ThrottlerBatch.this.lock;
            try {
                lock.lockInterruptibly();
            } catch (InterruptedException e) {
            }

            try {
                Logw.i("FLY_DEBUG", "logQueues's length" + logQueues.size());
                // judgeIsRefuse has an empty body here, so a full queue simply waits for the
                // consumer to free a slot.
                while (QUEUE_SIZE == logQueues.size()) {
                    judgeIsRefuse();
                    notFull.await();
                }
                logQueues.offer(log);
                notEmpty.signal();
            } finally {
                lock.unlock();
            }
        } catch (Throwable throwable) {
            Logw.e("FLY_DEBUG", "Throttler productor", throwable);
            if (mLogProcessor != null) {
                mLogProcessor.reportSelf(throwable);
            }
        }
    }

    private void judgeIsRefuse() {

    }

    /**
     * Returns at once; the list reaches the queue later, on the producer thread.
     */
    void reportThtottle(final List<Log> log) {
        productor.postTask(new Runnable() {
            @Override
            public void run() {
                throttleInner(log);
            }
        });
    }
}
