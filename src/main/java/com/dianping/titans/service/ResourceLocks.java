/*
 * Tracks a reader count and a write lock for each key in two static maps guarded by a single
 * monitor, so one key can have many readers or one writer but not both. updateReadCount adds or
 * removes a reader and refuses while a write lock exists. tryAcquire takes or releases the write
 * lock and refuses while any reader is counted.
 */
package com.dianping.titans.service;

import com.sankuai.meituan.android.knb.KnbFacade;

import java.util.HashMap;

/**
 * 并发锁
 */
final class ResourceLocks {
    private static final Object lock = new Object();
    private static final HashMap<String, Integer> readCounts = new HashMap<>();
    private static final HashMap<String, Boolean> writeLocks = new HashMap<>();

    private ResourceLocks() {
    }

    /**
     * Returns false without counting while the key is write-locked. A decrement below zero throws
     * in debug builds and is clamped to zero otherwise. A count that reaches zero removes the key.
     */
    static boolean updateReadCount(String key, boolean isIncrease) {
        synchronized (lock) {
            if (ResourceLocks.writeLocks.containsKey(key)) {
                return false;
            }

            Integer cnt = ResourceLocks.readCounts.get(key);
            if (null == cnt) {
                cnt = 0;
            }
            if (isIncrease) {
                ResourceLocks.readCounts.put(key, cnt + 1);
            } else {
                --cnt;
                if (cnt < 0) {
                    if (KnbFacade.isDebuggable()) {
                        throw new RuntimeException("incorrectly read state: " + key);
                    }
                    cnt = 0;
                }
                if (cnt == 0) {
                    ResourceLocks.readCounts.remove(key);
                } else {
                    ResourceLocks.readCounts.put(key, cnt);
                }
            }

            return true;
        }
    }

    static boolean tryAcquire(String key, boolean exclusive, boolean isWlock) {
        synchronized (lock) {
            Integer cnt = readCounts.get(key);
            if (null != cnt && cnt > 0) {
                return false;
            }

            // Taking the lock is (false, true) and releasing it is (true, false). The key's
            // presence must match exclusive, so a second take, or a release without a take,
            // returns false.
            if (writeLocks.containsKey(key) != exclusive) {
                return false;
            }

            if (isWlock) {
                writeLocks.put(key, null);
            } else {
                writeLocks.remove(key);
            }

            return true;
        }
    }
}
