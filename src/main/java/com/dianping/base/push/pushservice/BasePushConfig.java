/*
 * Abstract push configuration whose subclasses supply the platform id, app key and secret, region,
 * channel, push type, retry limit and enable flag. The base class keeps the current push
 * environment in the shared MultiProcessPushStore. switchEnvironment writes the pushEnv key and
 * blanks the stored push token only when the environment changes, and isBetaEnvironment reads the
 * same key back. Store failures, such as a null context, are printed and swallowed.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

public abstract class BasePushConfig {
    public abstract int getPlatformId();
    public abstract int getNotificationIconRes();
    public abstract String getAppKey();
    public abstract String getAppSecret();
    public abstract String getRegionCode();
    public abstract String getChannelName();
    public abstract int getPushType();
    public abstract int getMaxRetryCount();
    public abstract boolean isPushEnabled();

    public boolean isDirectPushEnabled() {
        return false;
    }

    public void switchEnvironment(Context context, boolean isBeta) {
        try {
            String oldEnv = MultiProcessPushStore.getInstance(context).getString(SingleProcessPushStore.pushEnv, null);
            // An unset environment (null) matches neither value, so the first call always writes.
            // For example, isBeta true with stored "product" writes "beta" and empties the token,
            // while stored "beta" leaves both untouched.
            if (isBeta && !SingleProcessPushStore.envBeta.equals(oldEnv)) {
                MultiProcessPushStore.getInstance(context).putString(SingleProcessPushStore.pushEnv, SingleProcessPushStore.envBeta);
                MultiProcessPushStore.getInstance(context).putString(SingleProcessPushStore.pushToken, "");
            } else if (!isBeta && !SingleProcessPushStore.envProduct.equals(oldEnv)) {
                MultiProcessPushStore.getInstance(context).putString(SingleProcessPushStore.pushEnv, SingleProcessPushStore.envProduct);
                MultiProcessPushStore.getInstance(context).putString(SingleProcessPushStore.pushToken, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isBetaEnvironment(Context context) {
        if(isPushEnabled()) {
            String env = null;
            try {
                env = MultiProcessPushStore.getInstance(context).getString(SingleProcessPushStore.pushEnv, SingleProcessPushStore.envProduct);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return SingleProcessPushStore.envBeta.equals(env);
        }
        return false;
    }

    public PushHandler getPushHandler(Context context) {
        return null;
    }
}
