// Stand-in for the Dianping push SDK's OppoPushCallback (missing from the tree): a successful OPPO registration keeps its id as channel 8's token.
package com.dianping.oppopush;

import android.content.Context;
import android.text.TextUtils;

import com.coloros.mcssdk.callback.PushCallback;
import com.dianping.base.push.pushservice.PushTokenReporter;

class OppoPushCallback implements PushCallback {
    private final Context context;

    OppoPushCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onRegister(int code, String registerId) {
        if (code == 0 && !TextUtils.isEmpty(registerId)) {
            PushTokenReporter.reportToken(context, 8, registerId);
        } else {
            OppoPushChannel.logDebug("register failed, code = " + code);
        }
    }
}
