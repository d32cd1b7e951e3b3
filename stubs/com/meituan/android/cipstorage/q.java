// Stand-in for the CIP storage SDK's shrunk key-value channel q (missing from the tree): a named channel kept in the app's private SharedPreferences.
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

public class q {
    private final SharedPreferences prefs;

    private q(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** 按名字取存储通道；mode 为单/多进程，这里都存在同一份 SharedPreferences */
    public static q a(Context context, String channel, int mode) {
        return new q(context.getSharedPreferences(channel, Context.MODE_PRIVATE));
    }

    public boolean b(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean b(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean b(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean c(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public int a(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long a(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String a(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean b(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean c(String key) {
        return prefs.edit().remove(key).commit();
    }
}
