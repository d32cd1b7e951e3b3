/*
 * Keeps one shared map from string keys to values stamped with SystemClock.elapsedRealtime when
 * saved. A lookup returns the value only while its age is within the caller's timeout, and evicts
 * it otherwise.
 */
package com.meituan.android.common.locate.api;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

class InnerApiControlCache {

    private static volatile InnerApiControlCache mMtCacheManger;
    private final Map<String, CacheData> mCacheData = new HashMap<>();

    private static class CacheData {
        Object data;
        long timeStamp;


        CacheData(Object data) {
            this.data = data;
            this.timeStamp = SystemClock.elapsedRealtime();
        }
    }

    private InnerApiControlCache(){

    }


    static InnerApiControlCache getInstance() {
        if (null == mMtCacheManger) {
            synchronized (InnerApiControlCache.class) {
                if (null == mMtCacheManger) {
                    mMtCacheManger = new InnerApiControlCache();
                }
            }
        }
        return mMtCacheManger;
    }

    /**
     * Expiry happens only on lookup: with timeout 5000 and an entry saved 6000 ms ago, this
     * returns null and removes the key. Entries never read again stay in the map.
     */
    synchronized Object getCacheData(String key, long timeout) {
        CacheData cacheData = mCacheData.get(key);
        if (cacheData == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() - cacheData.timeStamp > timeout) {
            mCacheData.remove(key);
            return null;
        }
        return cacheData.data;
    }

    synchronized void saveCacheData(String key, Object data) {
        CacheData d = new CacheData(data);
        mCacheData.put(key, d);
    }

}
