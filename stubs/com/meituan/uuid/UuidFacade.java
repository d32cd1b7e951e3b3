// Stand-in for the uuid SDK's facade (missing from the tree): reads the uuid from the local store, registers one locally when none is kept, and tells listeners.
package com.meituan.uuid;

import android.content.Context;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UuidFacade {
    private static final UuidFacade INSTANCE = new UuidFacade();

    private final List<UuidListener> readyListeners = new CopyOnWriteArrayList<>();
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    public static UuidFacade getInstance() {
        return INSTANCE;
    }

    public void registerListener(UuidListener listener) {
        if (listener != null && !readyListeners.contains(listener)) {
            readyListeners.add(listener);
        }
    }

    public void registerListener(ChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    /** 取 uuid: 本地没有时在本机注册一个并保存 */
    public synchronized String getUuid(Context context) {
        Context app = UuidUtils.toApplicationContext(context);
        if (app == null) {
            return "";
        }
        String uuid = UuidStore.readUuid(app);
        if (UuidStore.isValid(uuid)) {
            return uuid;
        }
        Pair<String, Long> pair = UuidStore.requestUuid(app, null, null);
        if (pair == null || !UuidStore.isValid(pair.first)) {
            return "";
        }
        UuidStore.saveToTarget2(app, pair.first);
        UuidSaver.getInstance().saveBasic(app, pair.first);
        for (UuidListener l : readyListeners) {
            l.notify(app, pair.first);
        }
        for (ChangeListener l : changeListeners) {
            l.notifyChanged(uuid, pair.first);
        }
        return pair.first;
    }
}
