/*
 * Keeps one process-wide map from string keys to values, each stamped with
 * SystemClock.elapsedRealtime() when put, so callers can ask whether a key is older than a given
 * number of seconds. get returns stored data whatever its age, so freshness has to be checked
 * separately with isExpired.
 */
package com.meituan.android.privacy.proxy;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 过期缓存工具类
 */
public class ExpiringCache {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ExpiringCache instance;

    private Map<String, Entry> entries;

    private ExpiringCache() {
        entries = new ConcurrentHashMap<>();
    }

    public static ExpiringCache getInstance() {
        if (instance == null) {
            synchronized (ExpiringCache.class) {
                if (instance == null) {
                    instance = new ExpiringCache();
                }
            }
        }
        return instance;
    }

    public Object get(String key) {
        ExpiringCache.Entry e = entries.get(key);
        if (e != null) {
            return e.data;
        }
        return null;
    }

    public boolean isExpired(String key, long expire) {
        ExpiringCache.Entry e = entries.get(key);
        // expire is in seconds and the age is in milliseconds, hence the factor of 1000; an entry
        // put at 10,000 ms with expire 5 counts as expired only once the clock passes 15,000 ms,
        // and a missing key always counts as expired.
        if (e == null || SystemClock.elapsedRealtime() - e.timestamp > (expire * 1000)) {
            return true;
        }
        return false;
    }

    public long getTimestamp(String key) {
        ExpiringCache.Entry e = entries.get(key);
        if (e != null) {
            return e.timestamp;
        }
        return -1;
    }

    public void put(String key, Object data) {
        ExpiringCache.Entry e = new ExpiringCache.Entry(data,SystemClock.elapsedRealtime());
        entries.put(key, e);
    }

    public static class Entry {

        public Entry() {
        }

        public Entry(Object data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
        }

        public Object data;
        public long timestamp;
    }
}
