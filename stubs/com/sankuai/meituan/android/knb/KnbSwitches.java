// Stand-in for KNB's remote switch store (com.sankuai.meituan.android.knb.KnbSwitches): no remote config here, every switch answers its default.
package com.sankuai.meituan.android.knb;

import android.content.Context;

import java.util.List;

public class KnbSwitches {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static List<String> getList(String key, List<String> defaultValue) {
        return defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
