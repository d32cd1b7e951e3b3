// Stand-in for the Dianping push SDK's message reporter (missing from the tree): the arrival of a pass-through message goes to the push statistics (only logged here).
package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONObject;

public class PushMessageReporter {
    private final Context context;

    private PushMessageReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushMessageReporter getInstance(Context context) {
        return new PushMessageReporter(context);
    }

    public void report(JSONObject message) {
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", message.optString("groupid", ""));
            params.put("pushmsgid", message.optString("pushmsgid", ""));
            params.put("type", message.optInt("pushchannel", 0));
        } catch (Exception e) {
            PushLogger.error("PushMessageReporter", "report", e);
        }
        StatisticsSender.getInstance(context).send(PushStatisticsBuilder.build(context, 101, params));
    }
}
