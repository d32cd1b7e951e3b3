/*
 * Singleton that caches an identifier obtained from OneIdHandler and keeps it current through
 * DpidCallback change notices. The constructor calls startListening at once, and that registers
 * the listener unless native switch 136 reports true. getOneId checks the same switch on every
 * call and returns "" when it reports true. Otherwise it computes the id from the dpid, Android
 * id, serial and Wi-Fi MAC only while the cache is empty. call replaces the cache when a different
 * non-empty id arrives. setEnabled is inverted: true stops listening and false starts it again.
 */
package com.meituan.android.common.mtguard.collect;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.DpidCallback;
import com.meituan.android.common.unionid.oneid.util.AppUtil;

public class OneIdCollector implements Toggleable, DpidCallback {
    private static final int SWITCH_136 = 136;

    private Context context;

    private static volatile OneIdCollector instance = null;

    /**
     * Empty means the id has not been fetched yet. getOneId retries the lookup whenever the cache
     * is still empty, including after a failed lookup.
     */
    private String oneId = "";

    /**
     * Keeps the listener from registering or unregistering twice.
     */
    private boolean listening = false;

    private OneIdCollector(Context context) {
        this.context = context;
        this.startListening();
    }

    /**
     * Only the context from the first call is kept; later contexts are ignored.
     */
    public static OneIdCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (OneIdCollector.class) {
                if (instance == null) {
                    instance = new OneIdCollector(context);
                }
            }
        }
        return instance;
    }

    private void attach(CollectorHub hub) {
        try {
            getOneId();
            hub.addSwitchListener(SWITCH_136, this);
        } catch (Throwable e) {
        }
    }

    private void startListening() {
        try {
            if (!listening) {
                boolean disable = false;

                Object[] result = NBridge.main3(53, new Object[]{SWITCH_136});
                if (result != null) {
                    disable = (boolean) result[0];
                }

                // When the switch reports true, listening stays false, so a later
                // setEnabled(false) tries again.
                if (disable) {
                    return;
                }

                OneIdHandler handler = OneIdHandler.getInstance(context);
                handler.registerChangeListener(this);
                listening = true;
            }
        } catch (Throwable e) {
        }
    }

    private void stopListening() {
        try {
            if (listening) {
                OneIdHandler handler = OneIdHandler.getInstance(context);
                handler.unRegisterChangeListener(this);
                listening = false;
            }
        } catch (Throwable e) {
        }
    }

    public final String getOneId() {
        try {
            boolean disable = false;

            Object[] result = NBridge.main3(53, new Object[]{SWITCH_136});
            if (result != null) {
                disable = (boolean) result[0];
            }

            // The cache is not cleared here, so once the switch reports false again the earlier
            // value comes back without a new lookup.
            if (disable) {
                return "";
            }

            if (TextUtils.isEmpty(oneId)) {
                OneIdHandler handler = OneIdHandler.getInstance(context);
                handler.init();
                String dpid = DpidProvider.getInstance(context).getDpid();
                String serial = AppUtil.getSerial(context);
                oneId = handler.getOneIdByDpid(dpid, AppUtil.getAndroidId(context), serial, AppUtil.getWifiMac(context));
            }
        } catch (Throwable e) {
        }
        // After any exception, this returns whatever is cached, possibly "".
        return oneId;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (enabled) {
            stopListening();
        } else {
            startListening();
        }
    }

    @Override
    public void call(String newOneId) {
        // Empty and unchanged ids are ignored. Only a new value updates the cache and passes code
        // 50 with the switch id to the native bridge.
        if (!TextUtils.isEmpty(newOneId) && !newOneId.equals(oneId)) {
            oneId = newOneId;
            NBridge.main3(50, new Object[]{SWITCH_136});
        }
    }
}
