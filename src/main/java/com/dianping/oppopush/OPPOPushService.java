/*
 * Receives messages from the push SDK's service, parses each message's content as JSON, drops
 * expired or duplicate messages, and passes the rest to the pass-through handler or to the shared
 * push message manager. Every app message ends with a statistics report whose status code records
 * the outcome.
 */
package com.dianping.oppopush;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.dianping.base.push.pushservice.PushMessageManager;
import com.dianping.base.push.pushservice.PushStatisticsBuilder;
import com.dianping.base.push.pushservice.StatisticsSender;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.dianping.base.push.pushservice.util.PushTimeHelper;

import org.json.JSONObject;

public class OPPOPushService extends PushService {

    @Override
    public void processMessage(Context context, com.coloros.mcssdk.mode.AppMessage message) {
        super.processMessage(context, message);
        String content = message.getContent();
        OppoPushChannel.logDebug("onMessage called, getContent = " + content);
        // The status starts at 100, the parse-failure code, so any exception thrown before the
        // final assignment is reported as 100.
        int status = 100;
        JSONObject logParams = null;
        try {
            JSONObject json = new JSONObject(content);
            logParams = json;
            String messageId = json.getString("pushmsgid");
            long expired = json.optLong("expired", 0);
            // The channel is stamped as 8 before any filtering. This way the report, which reads
            // pushchannel, and both downstream handlers see the same channel that
            // OppoPushChannel.getChannel returns.
            json.put("pushchannel", 8);
            // An expired value of 0 means the message never expires. Otherwise it is compared with
            // the helper's current time: for example, expired 1000 at time 1500 gives status 103.
            if (expired != 0 && expired <= PushTimeHelper.getCurrentTime(context)) {
                status = 103;//push expired
            } else if (PushMessageManager.getInstance(context).isDuplicate(messageId)) {
                status = 102;//duplicated
            } else {
                if (json.optInt("passthrough", 0) == 1) {
                    PassThroughHandler.handle(context, json);
                    // Pass-through messages are marked received here, so a later copy with the
                    // same pushmsgid is caught by isDuplicate and reported as 102.
                    PushMessageManager.getInstance(context).markReceived(messageId);
                } else {
                    PushMessageManager.getInstance(context).handleMessage(json);
                }
                status = 101;
            }
        } catch (Exception e) {
            OppoPushChannel.logDebug(e.toString());
            e.printStackTrace();
            status = 100;//push parsed failed
        }
        reportPushResult(context, status, logParams);
    }

    /**
     * Builds a fresh report object that holds only groupid, pushmsgid and the channel type, which
     * defaults to 8.
     */
    private void reportPushResult(Context context, int status, JSONObject json) {
        JSONObject logParams = new JSONObject();
        try {
            logParams.put("groupid", json.optString("groupid", ""));
            logParams.put("pushmsgid", json.optString("pushmsgid", ""));
            logParams.put("type", json.optInt("pushchannel", 8));
        } catch (Exception e) {
            OppoPushChannel.logError("sendStatisticsLog", e);
        }
        String statisticsContent = PushStatisticsBuilder.build(context, status, logParams);
        StatisticsSender.getInstance(context).send(statisticsContent);
    }

    @Override
    public void processMessage(Context context, com.coloros.mcssdk.mode.SptDataMessage dataMessage) {
        super.processMessage(context.getApplicationContext(), dataMessage);
        dataMessage.getContent();
    }

}
