/*
 * Throttles single logs on their way to LogProcessor through a bounded producer/consumer queue.
 * reportThtottle posts each log to the producer OperateThread. There, throttleInner drops the log
 * if its tag is blacklisted or needLimit refuses it, and otherwise puts it into logQueues, waiting
 * while 500 logs are queued. A consumer loop started in the constructor takes logs one at a time
 * under the same fair ReentrantLock and hands them to LogProcessor.process. While the queue is
 * full, judgeIsRefuse adds to a static blacklist each tag that fills at least half the queue
 * within 30 ms. needLimit caps "catchexception" logs per hour using a small per-tag file.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.android.common.kitefly.utils.ProcessLock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class Throttler {
    // 被限制上报的log type
    private static final Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Capacity of logQueues. Half of it, 250, is the count that makes a tag a blacklist candidate.
     */
    private static final int QUEUE_SIZE = 500;
    private static final long smallGap = 30L;//间隔较小时间:毫秒
    /**
     * Size checks, offer and poll all happen under lock. notEmpty wakes the consumer and notFull
     * wakes the producer.
     */
    private final ConcurrentLinkedQueue<Log> logQueues = new ConcurrentLinkedQueue<>();
    private final ReentrantLock lock;
    private final Condition notEmpty, notFull;
    private final Context mContext;
    private OperateThread productor;
    private OperateThread mConsumer;
    private LogProcessor mLogProcessor;

    Throttler(Context context, final LogProcessor logProcessor) {
        mContext = context;
        // A fair lock, so the producer and the consumer get it in the order they asked.
        lock = new ReentrantLock(true);
        notEmpty = lock.newCondition();
        notFull = lock.newCondition();

        // Both fields are null in a new instance, so each Throttler creates its own two threads
        // exactly once.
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
                int count = 0, successCount = 0, failedCount = 0;

                @Override
                public void run() {
                    // A throwable is logged and reported, and the loop goes on draining the
                    // queue.
                    while (true) {
                        long start = -1;
                        try {
                            if (KiteFly.isDebug) {
                                start = System.currentTimeMillis();
                            }
                            final ReentrantLock lock = Throttler.this.lock;
                            try {
                                lock.lockInterruptibly();
                            } catch (InterruptedException e) {
                            }
                            Log log;
                            try {
                                // The while rechecks the size after every wake-up, so the consumer
                                // only polls a non-empty queue.
                                while (logQueues.size() == 0) {
                                    notEmpty.await();
                                }
                                log = logQueues.poll();
                                // Frees one slot and wakes the producer if it is waiting on
                                // notFull.
                                notFull.signal();

                            } finally {
                                lock.unlock();
                            }

                            // process runs after the lock is released, so the producer can keep
                            // enqueuing while a log is being sent.
                            if (log != null && logProcessor != null) {
                                boolean status = logProcessor.process(log);
                                if (KiteFly.isDebug) {
                                    if (status) {
                                        successCount++;
                                    } else {
                                        failedCount++;
                                    }
                                    Logw.i("FLY_DEBUG", "log tag:" + log.tag);
                                    Logw.i("FLY_DEBUG", "log info:" + log.log);
                                    Logw.i("FLY_DEBUG", "log count:" + (++count));
                                    Logw.i("FLY_DEBUG", "log success count:" + successCount);
                                    Logw.i("FLY_DEBUG", "log fail count:" + failedCount);
                                    Logw.i("FLY_DEBUG", "log duration:" + (System.currentTimeMillis() - start));
                                    Logw.i("FLY_DEBUG", "log end:" + System.currentTimeMillis());
                                    Logw.i("FLY_DEBUG", "log env:" + Thread.currentThread().getName());
                                }
                            }
                        } catch (Throwable throwable) {
                            Logw.e("FLY_DEBUG", "Throttler mConsumer", throwable);
                            // mLogProcessor is assigned at the end of the constructor. A failure
                            // in this thread before that point is only logged, not reported.
                            if (mLogProcessor != null) {
                                mLogProcessor.reportSelf(throwable);
                            }
                        }
                    }
                }
            });
        }

        mLogProcessor = logProcessor;
    }

    /**
     * Per-tag record written by cacheInitTime and read by obtainInitTime: the start time of the
     * current window and the count so far.
     */
    private static class TagInfo {
        long lastTime;
        int count;
    }

    /**
     * Rewrites the tag's record as a long followed by an int, the same order obtainInitTime reads
     * back. The ProcessLock is held for the whole delete-create-write sequence and released in
     * finally.
     */
    private void cacheInitTime(String tag, long lastTime, int count) {
        ProcessLock lock = null;
        ObjectOutputStream oos = null;
        File file = null;
        try {
            lock = ProcessLock.lock(mContext);
            file = getInitFile(tag);
            if (file.exists()) {
                file.delete();
            }

            File parent = file.getParentFile();
            parent.mkdirs();
            file.createNewFile();

            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeLong(lastTime);
            oos.writeInt(count);
            oos.flush();
        } catch (Throwable throwable) {
            // 写入失败时删除不完整的文件
            try {
                if (file != null && file.exists()) {
                    file.delete();
                }
            } catch (Exception ex) {
            }
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Throwable throwable) {
                }
            }
            if (lock != null) {
                try {
                    lock.close();
                } catch (Throwable throwable) {
                }
            }
        }
    }

    /**
     * 查询当前队列中的某种类型的日志是否需要被限制上报
     *
     * @return 返回被限制上报的日志的tag的集合
     */
    private Set<String> calDiffTypeCounts(Queue<Log> queue) {
        // Counts logs per non-empty tag and returns each tag with at least 250 entries. For
        // example, a full queue with 260 "x" logs and 240 "y" logs returns {x}.
        Set<String> fastCrasheSet = new HashSet<>();
        if (queue == null) {
            return fastCrasheSet;
        }

        Map<String, Integer> maps = new HashMap<>();
        for (Log log : queue) {
            String tag = log.tag;
            if (TextUtils.isEmpty(tag)) {
                continue;
            }

            Integer count = maps.get(tag);
            if (count == null) {
                maps.put(tag, 1);
            } else {
                maps.put(tag, ++count);
            }
        }

        Iterator<Map.Entry<String, Integer>> statisticsIterator = maps.entrySet().iterator();
        while (statisticsIterator.hasNext()) {
            Map.Entry<String, Integer> next = statisticsIterator.next();
            if (next.getValue() >= (QUEUE_SIZE / 2)) {
                fastCrasheSet.add(next.getKey());
            }
            Logw.i("FLY_DEBUG", "calDiffTypeCounts::" + next.getKey() + ":" + next.getValue());
        }
        return fastCrasheSet;
    }

    /**
     * 返回当前队列中最早与最晚时间间隔小于 smallGap 的日志 tag 集合
     */
    private Set<String> calSameTypeGap(Queue<Log> queue) {
        // Returns the tags whose oldest and newest ts are under 30 ms apart.
        Set<String> noLimitSet = new HashSet<>();
        if (queue == null) {
            return noLimitSet;
        }

        Iterator<Log> listIterator = queue.iterator();
        Map<String, Long> cacheMins = new HashMap<>();
        Map<String, Long> cacheMaxs = new HashMap<>();
        while (listIterator.hasNext()) {
            Log next = listIterator.next();
            String tag = next.tag;
            long current = next.ts;
            // A log with no timestamp is stamped with the current time here, which changes the
            // queued Log itself.
            if (current <= 0) {
                current = System.currentTimeMillis();
                next.ts = current;
            }

            Long min = cacheMins.get(tag);
            if (min == null) {
                cacheMins.put(tag, current);
            } else if (current < min) {
                cacheMins.put(tag, current);
            }

            Long max = cacheMaxs.get(tag);
            if (max == null) {
                cacheMaxs.put(tag, current);
            } else if (current > max) {
                cacheMaxs.put(tag, current);
            }
        }

        Iterator<Map.Entry<String, Long>> statisticsIterator = cacheMins.entrySet().iterator();
        while (statisticsIterator.hasNext()) {
            Map.Entry<String, Long> min = statisticsIterator.next();
            String type = min.getKey();
            Long first = min.getValue();
            Long last = cacheMaxs.get(type);
            if (last == null || first == null) {
                continue;
            }
            // For example, first 1000 and last 1025 gives a diff of 25, which is under 30, so the
            // tag is added. A tag with a single entry gives 0 and is always added.
            long diff = last - first;
            if (diff < smallGap) {
                noLimitSet.add(type);
            }
            Logw.i("FLY_DEBUG", "calSameTypeGap::" + type + ":" + diff);
        }

        return noLimitSet;
    }

    private File getInitFile(String tag) {
        return new File(mContext.getCacheDir() + "/kitefly", tag + "_last_report");
    }

    /**
     * Blacklists tags that both fill half the queue and arrive within 30 ms; for example, 300 "x"
     * logs all stamped within 20 ms. It runs only on the producer while it holds lock.
     * Already-queued logs of a blacklisted tag are still processed; only new ones are dropped.
     */
    private void judgeIsRefuse() {
        //1：某种类型的崩溃超过一半
        Set<String> maxErrors = calDiffTypeCounts(logQueues);
        //2：异常重复太短
        Set<String> unLimits = calSameTypeGap(logQueues);
        Set<String> result = new HashSet<>();
        result.addAll(maxErrors);
        result.retainAll(unLimits);

        blackList.addAll(result);
        if (!blackList.isEmpty()) {
            Logw.i("FLY_DEBUG", "backlist is not empty~" + blackList.toString());
        }
    }

    // 只控制catchException 这一类型的日志,最多存储10个,一小时后自动清零
    private TagInfo obtainInitTime(String tag) {
        // Returns a zeroed record when no file exists, and null when the file cannot be opened or
        // read.
        ProcessLock lock = null;
        ObjectInputStream ois = null;
        TagInfo tagInfo = null;
        try {
            lock = ProcessLock.lock(mContext);
            File file = getInitFile(tag);
            if (!file.exists()) {
                tagInfo = new TagInfo();
                tagInfo.lastTime = 0;
                tagInfo.count = 0;
                return tagInfo;
            }

            ois = new ObjectInputStream(new FileInputStream(file));
            tagInfo = new TagInfo();
            tagInfo.lastTime = ois.readLong();
            tagInfo.count = ois.readInt();
        } catch (Throwable throwable) {
            tagInfo = null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Throwable throwable) {
                }
            }
            if (lock != null) {
                try {
                    lock.close();
                } catch (Throwable throwable) {
                }
            }
        }
        return tagInfo;
    }

    private void throttleInner(Log log) {
        if (log == null) {
            return;
        }

        try {
            // Logs with status 2 are not counted by LostRatioStatistics. All other logs are
            // counted before filtering, even ones dropped below.
            if (log.status != 2) {
                LostRatioStatistics.happenLogic(mContext);
            }

            if (blackList.contains(log.tag)) {
                return;
            }

            if (needLimit(log.tag)) {
                return;
            }

            final ReentrantLock lock = Throttler.this.lock;
            try {
                lock.lockInterruptibly();
            } catch (InterruptedException e) {
            }

            try {
                Logw.i("FLY_DEBUG", "logQueues's length" + logQueues.size());
                // While the queue is full, the blacklist is re-evaluated on each wake-up before
                // waiting again.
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

    /**
     * Limits only the exact, case-sensitive tag "catchexception"; every other tag returns false
     * without touching disk.
     */
    boolean needLimit(String tag) {
        if (!"catchexception".equals(tag)) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        TagInfo obtainInitTime = obtainInitTime(tag);
        // When the record cannot be read, it is reset with count 0 and this log is limited.
        if (obtainInitTime == null) {
            cacheInitTime(tag, currentTime, 0);
            return true;
        }

        long reportTime = obtainInitTime.lastTime;
        long gap = (currentTime - reportTime);
        // The window lasts one hour. A negative gap, where the clock is earlier than the stored
        // time, also resets it. On the first call, lastTime is 0, so the gap exceeds an hour and
        // the window starts.
        if (gap < 0 || gap > 60 * 60 * 1000) {
            cacheInitTime(tag, System.currentTimeMillis(), 0);
            return false;
        }

        int count = obtainInitTime.count;

        // Trace: the resetting call passes with count 0, and the next ten calls raise the count to
        // 10 and pass. The twelfth call in the same hour is limited, so 11 logs pass per window.
        if (count >= 10) {
            return true;
        }

        // Keeps reportTime, so the hour is measured from the reset, not from the latest log.
        cacheInitTime(tag, reportTime, ++obtainInitTime.count);
        return false;
    }

    /**
     * Returns at once; filtering and the possible wait for queue space happen on the producer
     * thread.
     */
    void reportThtottle(final Log log) {
        productor.postTask(new Runnable() {
            @Override
            public void run() {
                throttleInner(log);
            }
        });
    }
}
