// Stand-in for the Dianping push SDK's PushStatisticsBuilder (missing from the tree): one statistics entry as JSON text.
package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONObject;

public class PushStatisticsBuilder {
    public static String build(Context context, int action, JSONObject params) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("action", action);
            entry.put("app", context.getPackageName());
            entry.put("sdkVersion", PushSdkInfo.sdkVersion);
            entry.put("params", params);
        } catch (Exception e) {
            PushLogger.error("PushStatisticsBuilder", "build", e);
        }
        return entry.toString();
    }

    public static String buildLogUrl(Context context, int action, JSONObject params) {
        return build(context, action, params);
    }
}
