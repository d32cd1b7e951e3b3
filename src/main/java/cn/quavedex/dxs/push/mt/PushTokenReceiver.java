package cn.quavedex.dxs.push.mt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.quavedex.dxs.helper.ReportHelper;

import com.dianping.base.push.pushservice.PushFacade;

/**
 * Takes the token from PushFacade.getToken(context) rather than from the intent, and reports it only when it is
 * non-empty.
 */
public class PushTokenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(action)) {
            String pushToken = PushFacade.getToken(context);
            if (!TextUtils.isEmpty(pushToken)) {
                ReportHelper.INSTANCE.reportPushToken(context, pushToken);
            }
        }
    }
}
