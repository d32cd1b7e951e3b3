// Stand-in for the CIP storage SDK's StorageCenter (missing from the tree): a named key-value channel kept in the app's private SharedPreferences.
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class StorageCenter {
    private static final Map<String, StorageCenter> instances = new HashMap<>();

    private final Context context;
    private final SharedPreferences prefs;

    private StorageCenter(Context context, String channel) {
        this.context = context;
        prefs = context.getSharedPreferences("cips_" + channel, Context.MODE_PRIVATE);
    }

    /** mode: 存储位置/进程模式, 这里都存在应用私有目录 */
    public static StorageCenter getInstance(Context context, String channel, int mode) {
        synchronized (instances) {
            StorageCenter center = instances.get(channel);
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (center == null || center.context != app) {
                center = new StorageCenter(app, channel);
                instances.put(channel, center);
            }
            return center;
        }
    }

    public boolean setBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean setLong(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean setString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }

    public int getInteger(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean setInteger(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public <T> T getObject(String key, Converter2<T> converter) {
        String value = prefs.getString(key, null);
        return value == null ? null : converter.deserialize(value);
    }

    public <T> boolean setObject(String key, T object, Converter2<T> converter) {
        String value = converter.serialize(object);
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        return prefs.edit().putString(key, value).commit();
    }

    public boolean clear() {
        return prefs.edit().clear().commit();
    }
}
