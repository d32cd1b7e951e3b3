// Stand-in for the unionid SDK's OneIdHandler (missing from the tree): no OneId server here, so it answers the one id kept on this device, or "" when there is none.
package com.meituan.android.common.unionid.oneid;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.unionid.oneid.cache.DpidCallback;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OneIdHandler {
    static final String PREFS = "mt_oneid";
    static final String KEY_ONE_ID = "one_id";

    private static volatile OneIdHandler instance;

    private final Context context;
    private final List<DpidCallback> listeners = new CopyOnWriteArrayList<>();

    private OneIdHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static OneIdHandler getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            synchronized (OneIdHandler.class) {
                if (instance == null || instance.context != app) {
                    instance = new OneIdHandler(context);
                }
            }
        }
        return instance;
    }

    /** 没有 OneId 服务器, 本机存储无需初始化 */
    public void init() {
    }

    /** 回调本机保存的 one id, 没有时为 "" */
    public void getOneId(IOneIdCallback callback) {
        if (callback != null) {
            callback.call(readLocal());
        }
    }

    public String getOneIdByDpid(String dpid, String androidId, String serial, String wifiMac) {
        return readLocal();
    }

    public void registerChangeListener(DpidCallback callback) {
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void unRegisterChangeListener(DpidCallback callback) {
        listeners.remove(callback);
    }

    private String readLocal() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sp.getString(KEY_ONE_ID, "");
    }
}
