/*
 * Mirrors MultiProcessPushStore over a StorageCenter file, adds boolean access, opens the file
 * with mode argument 1, and holds the string constants both stores share. Those constants are
 * store names, keys such as pushToken and pushEnv, and the values envBeta and envProduct that
 * BasePushConfig writes under pushEnv. getInstance opens the file named by singleProcessPushName,
 * getNamedInstance opens any other name, and each call constructs a fresh wrapper.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

public class SingleProcessPushStore {
    /**
     * Default store name: with package "a.b" the file becomes "a.b_singleprocessdppush".
     */
    public static final String singleProcessPushName = "singleprocessdppush";
    private com.meituan.android.cipstorage.StorageCenter storage;

    private SingleProcessPushStore(Context context, String name) {
        // The context parameter is not kept; only its application context and package name reach
        // the storage.
        storage = com.meituan.android.cipstorage.StorageCenter.getInstance(context.getApplicationContext(), context.getPackageName() + "_" + name , 1);
    }

    public static SingleProcessPushStore getInstance(Context context) throws Exception {
        if(context == null) {
            // A null context throws a checked Exception before any storage is touched, so callers
            // such as BasePushConfig must catch it.
            throw new Exception("Application is dead");
        }
        return getNamedInstance(context, singleProcessPushName);
    }

    /**
     * Store name that MultiProcessPushStore.getInstance reads to open its file.
     */
    public static final String multiProcessPushName = "multiprocessdppush";
    public static final String dpPushFileChannel = "dppushfilechannel";
    public static final String pushToken = "pushToken";
    public static final String miRegId = "miRegId";
    public static final String msgIds = "msgIds";
    public static final String reconnectInterval = "reconnectInterval";
    public static final String keepAliveInterval = "keepAliveInterval";
    public static final String serverTimeout = "serverTimeout";
    public static final String pushTag = "pushTag";
    public static final String pushEnv = "pushEnv";
    public static final String friendsConfig = "friendsConfig";
    public static final String friendsVersion = "friendsVersion";
    /**
     * These two are values, not keys: BasePushConfig stores one of them under pushEnv and treats
     * anything other than envBeta as not beta.
     */
    public static final String envBeta = "beta";
    public static final String envProduct = "product";
    public static final String friendsElapse = "friendsElapse";
    public static final String hwPushToken = "hwPushToken";
    public static final String wakeUpInterval = "wakeUpInterval";
    public static final String gtClientId = "gtClientId";
    public static final String mzPushId = "mzPushId";
    public static final String vivoPushId = "vivoPushId";
    public static final String oPushId = "oPushId";
    public static final String fcmToken = "fcmToken";
    public static final String remotePushToken = "remotepushtoken";
    public static final String remoteThirdToken = "remotethirdtoken";
    public static final String enableFakeService = "enableFakeService";
    public static final String wakeExcludeBrand = "wakeExcludeBrand";
    public static final String wakeExcludeModel = "wakeExcludeModel";
    public static final String wakeExcludeOs = "wakeExcludeOS";
    public static final String wakeExcludeRom = "wakeExcludeROM";

    public void putInt(String key , int value) {
        storage.setInteger(key, value);
    }

    public void putBoolean(String key , boolean value) {
        storage.setBoolean(key, value);
    }

    public static SingleProcessPushStore getNamedInstance(Context context, String name) throws Exception {
        // Same null check as getInstance, because callers may reach this method directly with
        // their own name.
        if(context == null) {
            throw new Exception("Application is dead");
        }
        // No caching: two calls with the same name yield separate wrappers over the same-named
        // storage file.
        return new SingleProcessPushStore(context, name);
    }

    public void putLong(String key , long value) {
        storage.setLong(key, value);
    }

    public void putString(String key , String value) {
        storage.setString(key, value);
    }

    public int getInt(String key , int defaultValue) {
        return storage.getInteger(key, defaultValue);
    }

    public boolean getBoolean(String key , boolean defaultValue) {
        return storage.getBoolean(key, defaultValue);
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
