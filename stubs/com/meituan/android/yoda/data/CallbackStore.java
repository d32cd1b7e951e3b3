// Stand-in for the verification SDK's callback store (com.meituan.android.yoda.data.CallbackStore), missing from the tree.
package com.meituan.android.yoda.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackStore {
    private static final Map<String, CallbackHolder> store = new ConcurrentHashMap<>();

    private CallbackStore() {
    }

    public static void put(String requestCode, CallbackHolder holder) {
        if (requestCode != null && holder != null) {
            store.put(requestCode, holder);
        }
    }

    public static void remove(String requestCode) {
        if (requestCode != null) {
            store.remove(requestCode);
        }
    }
}
