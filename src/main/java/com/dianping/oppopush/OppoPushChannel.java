/*
 * Plugs the push SDK into the app's PushSdkInfo.PushChannel contract as channel 8. prepare
 * disables the receiving service, and register enables it again and registers with the stored app
 * id and key. getToken returns the token kept for channel 8, and the static log helpers tag output
 * for the receiving service as well.
 */
package com.dianping.oppopush;

import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.coloros.mcssdk.PushManager;
import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.base.push.pushservice.PushSdkInfo;
import com.dianping.base.push.pushservice.PushTokenReporter;
import com.dianping.base.push.pushservice.util.ComponentUtils;

public class OppoPushChannel implements PushSdkInfo.PushChannel {
    private static final String TAG = "OppoPush";
    private String appId;
    private String appKey;

    public OppoPushChannel(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void prepare(Context context) {
        // The receiving service stays disabled until register enables it, so no messages are
        // handled before registration.
        ComponentUtils.disableService(context, OPPOPushService.class);
    }

    @Override
    public void register(Context context) {
        ComponentUtils.enableService(context, OPPOPushService.class);
        try {
            // Any exception from registration is only logged, so a failed SDK call does not reach
            // the caller.
            PushManager.getInstance().register(context.getApplicationContext(), appId, appKey, new OppoPushCallback(context));
        } catch (Exception e) {
            logError("register", e);
        }
    }

    @Override
    public int getChannel() {
        return 8;
    }

    @Override
    public boolean isSupported(Context context) {
        // Devices below Android N are reported as unsupported without asking the SDK.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        return PushManager.isSupportPush(context);
    }

    @Override
    public String getToken(Service service) {
        // The result of getRegister is discarded. The returned token comes from PushTokenReporter,
        // keyed by this channel's number.
        PushManager.getInstance().getRegister();
        return PushTokenReporter.getToken(service, getChannel());
    }

    static void logDebug(String msg) {
        PushLogger.debug(TAG, msg);
    }

    static void logError(String msg, Throwable t) {
        PushLogger.error(TAG, msg, t);
    }

}
