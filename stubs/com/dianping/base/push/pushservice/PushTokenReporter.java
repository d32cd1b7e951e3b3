// Stand-in for the Dianping push SDK's PushTokenReporter (missing from the tree): keeps each channel's token in the push store; the token-binding server can't be had, so nothing is uploaded.
package com.dianping.base.push.pushservice;

import android.content.Context;

public class PushTokenReporter {
    private static final String KEY_PREFIX = "channelToken_";

    public static void reportToken(Context context, int channel, String token) {
        try {
            SingleProcessPushStore.getInstance(context).putString(KEY_PREFIX + channel, token);
            PushLogger.debug("PushTokenReporter", "channel " + channel + " token kept: " + token);
        } catch (Exception e) {
            PushLogger.error("PushTokenReporter", "reportToken", e);
        }
    }

    public static String getToken(Context context, int channel) {
        try {
            return SingleProcessPushStore.getInstance(context).getString(KEY_PREFIX + channel, null);
        } catch (Exception e) {
            PushLogger.error("PushTokenReporter", "getToken", e);
            return null;
        }
    }
}
