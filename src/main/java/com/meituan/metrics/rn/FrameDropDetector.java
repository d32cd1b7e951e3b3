/*
 * Derives a per-frame jank flag from timestamped bridge and view-update events. The four listener
 * callbacks each append System.nanoTime() to their own list. The frame loop then calls
 * isJankInRange with consecutive frame times, which reads the lists and trims them. Every method
 * is synchronized, because callbacks and checks can come from different threads. The busy or idle
 * state seen in one window carries into the next through lastBridgeBusy.
 */
package com.meituan.metrics.rn;

import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.common.LongArray;
import com.facebook.react.uimanager.debug.NotThreadSafeViewHierarchyUpdateDebugListener;

/**
 * 通过监听桥空闲状态和 UIManagerModule 更新事件判断掉帧
 */
public class FrameDropDetector implements NotThreadSafeBridgeIdleDebugListener,
        NotThreadSafeViewHierarchyUpdateDebugListener {

    /**
     * Each list holds nanoTime values in the order they were added, so each stays ascending;
     * findLastTimestampInRange and removeTimestampsBefore depend on that order.
     */
    private final LongArray busyTimes = LongArray.createWithInitialCapacity(20);
    private final LongArray idleTimes = LongArray.createWithInitialCapacity(20);
    private final LongArray enqueueTimes = LongArray.createWithInitialCapacity(20);
    private final LongArray finishTimes = LongArray.createWithInitialCapacity(20);

    /**
     * Starts true, so a first window with no busy or idle events counts the bridge as busy.
     */
    private volatile boolean lastBridgeBusy = true;

    // 监听回调, 记录各事件发生的时间
    @Override
    public synchronized void a() {
        idleTimes.add(System.nanoTime());
    }

    @Override
    public synchronized void b() {
        busyTimes.add(System.nanoTime());
    }

    @Override
    public synchronized void c() {
        enqueueTimes.add(System.nanoTime());
    }

    @Override
    public synchronized void d() {
        finishTimes.add(System.nanoTime());
    }

    // 判断 [start, end) 区间内是否存在时间
    private static boolean containsTimestampInRange(LongArray timestamps, long start, long end) {
        // Linear scan; it does not rely on order and stops at the first hit.
        for (int i = 0; i < timestamps.size(); i++) {
            long timestamp = timestamps.get(i);
            if (timestamp >= start && timestamp < end) {
                return true;
            }
        }

        return false;
    }

    /**
     * 区间 [start, end) 内有界面更新完成, 或桥繁忙且区间内没有界面更新入队时返回 true;
     * 之后清除 end 之前的时间戳
     */
    public synchronized boolean isJankInRange(long start, long end) {
        boolean hadViewUpdate = containsTimestampInRange(finishTimes, start, end);
        boolean bridgeBusy = isBridgeBusyInRange(start, end);

        // Both lookups run before the trimming below, which would otherwise erase the events being
        // tested.
        boolean isJank = hadViewUpdate || (bridgeBusy && !containsTimestampInRange(enqueueTimes, start, end));

        // Only events before end are dropped, so an event at or after end stays for the next
        // window.
        removeTimestampsBefore(busyTimes, end);
        removeTimestampsBefore(idleTimes, end);
        removeTimestampsBefore(enqueueTimes, end);
        removeTimestampsBefore(finishTimes, end);

        lastBridgeBusy = bridgeBusy;
        return isJank;
    }

    private boolean isBridgeBusyInRange(long start, long end) {
        long lastBusy = findLastTimestampInRange(busyTimes, start, end);
        long lastIdle = findLastTimestampInRange(idleTimes, start, end);

        // With no events in the window, the state from the previous call is reused; for example,
        // busy at 100 and idle at 120 gives false, and a later empty window also gives false.
        if (lastBusy == -1 && lastIdle == -1) {
            return lastBridgeBusy;
        } else {
            return (lastBusy > lastIdle);
        }
    }

    /**
     * Returns -1 when nothing falls in [start, end); the loop stops at the first value at or past
     * end.
     */
    private static long findLastTimestampInRange(LongArray sortedTimestamps, long start, long end) {
        long timestamp = -1;

        for (int i = 0; i < sortedTimestamps.size(); i++) {
            long ts = sortedTimestamps.get(i);
            if (ts >= start && ts < end) {
                timestamp = ts;
            } else if (ts >= end) {
                break;
            }
        }

        return timestamp;
    }

    private static void removeTimestampsBefore(LongArray sortedTimestamps, long time) {
        int listSize = sortedTimestamps.size();

        int toRemove = 0;
        // Every value below time is counted; the shift below assumes these form the front of the
        // ascending list.
        for (int i = 0; i < listSize; i++) {
            if (sortedTimestamps.get(i) < time) {
                toRemove++;
            }
        }

        if (toRemove > 0) {
            // Shift the times we want to keep into the start of the array
            int numTail = listSize - toRemove;
            // For [5, 8, 12, 20] and time 10: toRemove is 2 and numTail is 2, so 12 and 20 move to
            // slots 0 and 1, and dropTail(2) leaves [12, 20].
            for (int i = 0; i < numTail; i++) {
                sortedTimestamps.set(i, sortedTimestamps.get(i + toRemove));
            }

            sortedTimestamps.dropTail(toRemove);
        }
    }

}
