// Stand-in for the statistics SDK's QuickReportBean (not served): wraps one packed event for the quick report.
package com.meituan.android.common.statistics.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickReportBean {
    /**
     * The pack holds the environment, "category" and one event under "evs"; the quick report sends "evs" as a list.
     */
    public static JSONObject getQuickReportEvent(JSONObject jsonPack) throws JSONException {
        JSONObject event = new JSONObject(jsonPack.toString());
        Object evs = event.opt("evs");
        if (evs instanceof JSONObject) {
            JSONArray list = new JSONArray();
            list.put(evs);
            event.put("evs", list);
        }
        event.put("qr_tm", System.currentTimeMillis());
        return event;
    }
}
