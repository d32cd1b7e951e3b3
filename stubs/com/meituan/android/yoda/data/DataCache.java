// Stand-in for the verification SDK's page-data store (com.meituan.android.yoda.data.DataCache), missing from the tree.
package com.meituan.android.yoda.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataCache {
    private static final Map<String, ActionResultHolder> cache = new ConcurrentHashMap<>();

    private DataCache() {
    }

    public static ActionResultHolder get(String requestCode) {
        return requestCode == null ? null : cache.get(requestCode);
    }

    public static void put(String requestCode, ActionResultHolder holder) {
        if (requestCode != null && holder != null) {
            cache.put(requestCode, holder);
        }
    }

    public static void remove(String requestCode) {
        if (requestCode != null) {
            cache.remove(requestCode);
        }
    }
}
