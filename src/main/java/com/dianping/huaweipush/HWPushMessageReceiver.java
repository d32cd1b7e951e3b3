/*
 * Receives Huawei push callbacks and routes them into the shared push service. Incoming payloads
 * are decoded as UTF-8 JSON and checked for expiry and duplicates. Fresh ones are dispatched as
 * pass-through or regular messages. Notification taps open the payload URL. Every handled outcome
 * goes through sendStatisticsLog, which copies groupid, pushmsgid and channel into a statistics
 * log URL. New tokens are reported under channel 4.
 */
package com.dianping.huaweipush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushMessageManager;
import com.dianping.base.push.pushservice.PushStatisticsBuilder;
import com.dianping.base.push.pushservice.PushTokenReporter;
import com.dianping.base.push.pushservice.StatisticsSender;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.dianping.base.push.pushservice.util.PushTimeHelper;
import com.huawei.hms.support.api.push.PushReceiver;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class HWPushMessageReceiver extends PushReceiver {
    public static final int CHANNEL_ID = 1;

    private void sendStatisticsLog(Context context, int action, JSONObject paramsObj) {
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", paramsObj.optString("groupid", ""));
            params.put("pushmsgid", paramsObj.optString("pushmsgid", ""));
            // Falls back to 4 when pushchannel is absent; onPushMsg sets it to 4 explicitly before
            // reporting.
            params.put("type", paramsObj.optInt("pushchannel", 4));
        } catch (Exception e) {
            PushLogger.logException("paramsObj", e);
        }
        String logUrl = PushStatisticsBuilder.buildLogUrl(context, action, params);
        StatisticsSender.getInstance(context).send(logUrl);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        PushLogger.log("onEvent");
        // Only notification-open events get extra handling here; every event, this one included,
        // still reaches the superclass below.
        if (Event.NOTIFICATION_OPENED.equals(event)) {
            PushLogger.log("NOTIFICATION_OPENED");
            JSONObject paramsObj = null;
            try {
                // A missing pushMsg key, invalid JSON or an empty array throws and lands in the
                // catch below, so nothing is opened and nothing is reported.
                JSONArray jsonArray = new JSONArray(extras.getString("pushMsg"));
                paramsObj = (JSONObject) jsonArray.get(0);
                String url = paramsObj.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Needed because the context is not an Activity, and starting an activity from
                    // it requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // Action 201 is reported even when the payload carries no URL.
                sendStatisticsLog(context, 201, paramsObj);
            } catch (Exception e) {
                PushLogger.logException("sendStatisticsLog", e);
            }
        }
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] data, Bundle bundle) {
        PushLogger.log("push msg received");

        try {
            String msg = "";
            msg = new String(data, "UTF-8");
            PushLogger.log("msg = " + msg);

            JSONObject paramsObj = new JSONObject(msg);
            // getString throws when pushmsgid is missing, so such a message is dropped with no
            // statistics sent.
            String pushMsgId = paramsObj.getString("pushmsgid");
            // Zero, the default, means the message never expires.
            long expireTime = paramsObj.optLong("expired", 0);
            paramsObj.put("pushchannel", 4);
            // status reported to statistics: 103 expired, 102 duplicate, 101 received
            int action;
            // Expiry is checked before duplication. For example, expired 1000 with current time
            // 1500 gives 103, and the duplicate check is never reached.
            if (expireTime != 0 && expireTime <= PushTimeHelper.getCurrentTime(context)) {
                action = 103;
            } else if (PushMessageManager.getInstance(context).isDuplicate(pushMsgId)) {
                action = 102;
            } else {
                boolean isPassThrough = paramsObj.optInt("passthrough", 0) == 1;
                if (isPassThrough) {
                    PassThroughHandler.handle(context, paramsObj);
                    // The pass-through path does not go through handleMessage, so the id is
                    // recorded here after handling.
                    PushMessageManager.getInstance(context).markReceived(pushMsgId);
                } else {
                    PushMessageManager.getInstance(context).handleMessage(paramsObj);
                }
                action = 101;
            }
            sendStatisticsLog(context, action, paramsObj);
        } catch (UnsupportedEncodingException e) {
            PushLogger.logException("onPushMsg", e);
        } catch (Exception e) {
            PushLogger.logException("onPushMsg", e);
        }

        // The method returns false for every message, whatever the outcome.
        return false;
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // A null or empty token is neither logged nor reported.
        if (TextUtils.isEmpty(token)) {
            PushLogger.log("token is null, return");
            return;
        }

        PushLogger.log("token received: " + token);
        PushTokenReporter.reportToken(context, 4, token);
    }
}
