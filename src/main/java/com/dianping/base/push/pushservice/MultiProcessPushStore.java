/*
 * Wraps a StorageCenter file named after the app package plus a store name, and exposes int, long
 * and string get/put and remove. BasePushConfig keeps the push environment and token here.
 * getInstance opens the file named by SingleProcessPushStore.multiProcessPushName, and every call
 * builds a new wrapper rather than reusing one.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

public class MultiProcessPushStore {
    private com.meituan.android.cipstorage.StorageCenter storage;

    private MultiProcessPushStore(Context context, String name) {
        // Uses the application context and the file name package + "_" + name, so package "a.b"
        // with the default name gives "a.b_multiprocessdppush". The mode argument is 2, where the
        // single-process store passes 1.
        storage = com.meituan.android.cipstorage.StorageCenter.getInstance(context.getApplicationContext(), context.getPackageName() + "_" + name, 2);
    }

    public static MultiProcessPushStore getInstance(Context context) throws Exception {
        if(context == null) {
            throw new Exception("Application is dead");
        }
        return getNamedInstance(context, SingleProcessPushStore.multiProcessPushName);
    }

    public void putInt(String key , int value) {
        storage.setInteger(key, value);
    }

    public void putLong(String key , long value) {
        storage.setLong(key, value);
    }

    public static MultiProcessPushStore getNamedInstance(Context context, String name) throws Exception {
        if(context == null) {
            throw new Exception("Application is dead");
        }
        return new MultiProcessPushStore(context, name);
    }

    public void putString(String key , String value) {
        storage.setString(key, value);
    }

    public int getInt(String key , int defaultValue) {
        return storage.getInteger(key, defaultValue);
    }

    public long getLong(String key , long defaultValue) {
        return storage.getLong(key, defaultValue);
    }

    public String getString(String key , String defaultValue) {
        return storage.getString(key, defaultValue);
    }

    public void remove(String key) {
        storage.remove(key);
    }
}
