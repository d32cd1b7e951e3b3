// Stand-in for the privacy SDK's PrivacyPreferences (missing from the tree): remembers the system's answers to permission requests (read on API 23-25).
package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyPreferences {
    private static volatile PrivacyPreferences instance;

    public final Store store;

    private PrivacyPreferences(Context context) {
        store = new Store(context.getSharedPreferences("privacy_preferences", Context.MODE_PRIVATE));
    }

    public static PrivacyPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyPreferences.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new PrivacyPreferences(app);
                }
            }
        }
        return instance;
    }

    public static class Store {
        private static final String PREFIX = "sys_permission:";
        private final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getSysPermission(String permission, boolean defaultValue) {
            return prefs.getBoolean(PREFIX + permission, defaultValue);
        }

        public void putSysPermission(String permission, boolean granted) {
            prefs.edit().putBoolean(PREFIX + permission, granted).apply();
        }
    }
}
