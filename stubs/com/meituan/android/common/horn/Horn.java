// Stand-in for the Horn remote-config SDK (not served): the config server can't be had, so configs come from a local source only: setLocalConfig (e.g. from the start command), kept in SharedPreferences "horn_local".
package com.meituan.android.common.horn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Horn {
    private static final String PREFS = "horn_local";
    private static final Map<String, String> configs = new ConcurrentHashMap<>();
    private static final Map<String, List<HornCallback>> callbacks = new ConcurrentHashMap<>();
    private static volatile SharedPreferences prefs;
    private static volatile Context application;

    /**
     * Loads the configs kept from earlier runs; configs set before the first init stay and are kept too.
     */
    public static synchronized void init(Context context) {
        if (context == null || context.getApplicationContext() == application) {
            return;
        }
        if (application != null) {
            // 另一个 Application (进程重启): 旧应用登记的回调随它而去, 配置从新应用的存储读起
            callbacks.clear();
            configs.clear();
        }
        application = context.getApplicationContext();
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String && !configs.containsKey(entry.getKey())) {
                configs.put(entry.getKey(), (String) entry.getValue());
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * Calls back at once with the config held for type (success), or with no config (failure: nothing
     * held and no server to ask); later setLocalConfig calls for type reach the callback again.
     */
    public static void register(String type, HornCallback callback) {
        if (TextUtils.isEmpty(type) || callback == null) {
            return;
        }
        List<HornCallback> list = callbacks.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(type, list);
        }
        list.add(callback);
        String config = configs.get(type);
        callback.onChanged(config != null, config);
    }

    public static String accessCache(String type) {
        return TextUtils.isEmpty(type) ? null : configs.get(type);
    }

    /**
     * The local source of configs: holds config for type (null removes it), keeps it, and hands it to the
     * callbacks registered for type on the main thread.
     */
    public static void setLocalConfig(final String type, final String config) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (config == null) {
            configs.remove(type);
        } else {
            configs.put(type, config);
        }
        SharedPreferences sp = prefs;
        if (sp != null) {
            if (config == null) {
                sp.edit().remove(type).apply();
            } else {
                sp.edit().putString(type, config).apply();
            }
        }
        final List<HornCallback> list = callbacks.get(type);
        if (list == null || list.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (HornCallback callback : list) {
                    callback.onChanged(config != null, config);
                }
            }
        });
    }
}
