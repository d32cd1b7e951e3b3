package cn.quavedex.dxs.push.mt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.quavedex.dxs.helper.ReportHelper;

import com.dianping.base.push.pushservice.h;

/**
 * Takes the token from h.b(context) rather than from the intent, and reports it only when it is
 * non-empty.
 */
public class PushTokenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(action)) {
            String pushToken = h.b(context);
            if (!TextUtils.isEmpty(pushToken)) {
                ReportHelper.INSTANCE.reportPushToken(context, pushToken);
            }
        }
    }
}
