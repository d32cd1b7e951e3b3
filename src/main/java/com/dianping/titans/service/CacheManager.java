/*
 * Singleton that keeps the persisted state of the cache service in StorageCenter. That state is a
 * recently-used ordering of scopes, bundle info per scope, and cache metadata entries in a store
 * per scope. The scope order is loaded once in the constructor from a newline-joined string and
 * written back asynchronously by saveScopeUsage. touchScope only reorders in memory, so the order
 * reaches storage only when saveScopeUsage or removeScope runs. Storage errors are swallowed:
 * getters return null, putCacheInfo returns false, and errors are logged only in debuggable
 * builds.
 */
package com.dianping.titans.service;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.cipstorage.StorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.ThreadManager;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

final class CacheManager {
    private static final String TAG = "knb_cm";

    private static final String LINE_SEPARATOR = "\n";
    private static final String SW_CACHE_PREFIX = "knb_sw_cache_";
    private static final String BUNDLE_INFO_STORE = "knb_bundle_info";
    private static final String SCOPE_USAGE_KEY = "knb-scope-usage";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile CacheManager INSTANCE;
    /**
     * Used as an ordered set: only keys matter and values are always null. Because touchScope
     * re-inserts, the least recently touched scope comes first.
     */
    private final LinkedHashMap<String, String> scopeUsage = new LinkedHashMap<>();
    /**
     * Guards every read and write of scopeUsage.
     */
    private final Object lock = new Object();

    static CacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CacheManager();
                }
            }
        }
        return INSTANCE;
    }

    private CacheManager() {
        // 记录scope访问的LRU顺序
        try {
            String lineSeparator = StorageCenter.instance(ThreadManager.getInstance().getApplication(), SCOPE_USAGE_KEY)
                    .getString(SCOPE_USAGE_KEY, "", StorageConfig.DEFAULT);
            if (!TextUtils.isEmpty(lineSeparator)) {
                // The saved string ends with a trailing separator, and String.split drops trailing
                // empty strings, so "a\nb\n" yields just a and b.
                String[] split = lineSeparator.split(LINE_SEPARATOR);
                for (String s : split) {
                    scopeUsage.put(s, null);
                }
            }
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.e(TAG, null, e);
            }
        }
    }

    Set<String> getScopes() {
        synchronized (lock) {
            // Returns a copy, so callers can iterate without holding the lock.
            return new LinkedHashSet<>(scopeUsage.keySet());
        }
    }

    void saveScopeUsage() {
        try {
            // 记录scope顺序
            Set<String> scopes = getScopes();
            final StringBuilder builder = new StringBuilder();
            for (String scope : scopes) {
                builder.append(scope);
                builder.append(LINE_SEPARATOR);
            }
            // Only the string snapshot is handed to the executor, so the disk write runs off the
            // caller's thread and does not touch scopeUsage.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        StorageCenter.instance(ThreadManager.getInstance().getApplication(), SCOPE_USAGE_KEY)
                                .setString(SCOPE_USAGE_KEY, builder.toString(), StorageConfig.DEFAULT);
                    } catch (Throwable e) {
                        if (KnbFacade.isDebuggable()) {
                            Log.e(TAG, null, e);
                        }
                    }
                }
            });

        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.e(TAG, null, e);
            }
        }
    }

    void removeScope(String scope) {
        synchronized (lock) {
            scopeUsage.remove(scope);
            saveScopeUsage();
        }
    }

    void touchScope(String scope) {
        // 添加到顺序
        synchronized (lock) {
            // Removing first moves an existing scope to the end; put alone would keep its old
            // position in a LinkedHashMap.
            scopeUsage.remove(scope);
            scopeUsage.put(scope, null);
        }
    }

    NetResult.OffBundle getBundleInfo(String scope) {
        try {
            return StorageCenter.instance(ThreadManager.getInstance().getApplication(), BUNDLE_INFO_STORE)
                    .getObject(scope, new OffBundleSerializer(), StorageConfig.DEFAULT);
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.i(TAG, null, e);
            }
        }
        return null;
    }

    void removeBundleInfo(String scope) {
        try {
            StorageCenter.instance(ThreadManager.getInstance().getApplication(), BUNDLE_INFO_STORE)
                    .remove(scope, StorageConfig.DEFAULT);
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.e(TAG, null, e);
            }
        }
    }

    void putBundleInfo(String scope, NetResult.OffBundle diff) {
        try {
            StorageCenter.instance(ThreadManager.getInstance().getApplication(), BUNDLE_INFO_STORE)
                    .setObject(scope, diff, new OffBundleSerializer(), StorageConfig.DEFAULT);
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.e(TAG, null, e);
            }
        }
    }

    void putSwCache(String scope, String key) {
        try {
            StorageCenter.instance(ThreadManager.getInstance().getApplication(), SW_CACHE_PREFIX + CommonUtils2.encode(scope))
                    .remove(key, StorageConfig.DEFAULT);
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.i(TAG, null, e);
            }
        }
    }

    /**
     * Each scope has its own store, named by SW_CACHE_PREFIX plus the encoded scope, and entries
     * in it are keyed by the cache key.
     */
    CacheInfo getSwCache(String scope, String key) {
        try {
            return StorageCenter.instance(ThreadManager.getInstance().getApplication(), SW_CACHE_PREFIX + CommonUtils2.encode(scope))
                    .getObject(key, new CacheInfoSerializer(), StorageConfig.DEFAULT);
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.i(TAG, null, e);
            }
        }
        return null;
    }

    /**
     * Clears the whole store for this scope, dropping every cache entry under it.
     */
    void removeSwCache(String scope) {
        try {
            StorageCenter.instance(ThreadManager.getInstance().getApplication(), SW_CACHE_PREFIX + CommonUtils2.encode(scope))
                    .clear();
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.i(TAG, null, e);
            }
        }
    }

    /**
     * Saved under cacheInfo.key in its scope's store, so scope and key must both be set, for
     * example through Builder.setScope and setUrl. Returns false when setObject reports failure or
     * throws.
     */
    boolean putCacheInfo(CacheInfo cacheInfo) {
        boolean success = false;
        try {
            success = StorageCenter.instance(ThreadManager.getInstance().getApplication(), SW_CACHE_PREFIX + CommonUtils2.encode(cacheInfo.scope))
                    .setObject(cacheInfo.key, cacheInfo, new CacheInfoSerializer(), StorageConfig.DEFAULT);
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.i(TAG, null, e);
            }
        }
        return success;
    }
}
