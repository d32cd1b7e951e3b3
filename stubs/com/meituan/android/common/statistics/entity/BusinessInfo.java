// Stand-in for the statistics SDK's BusinessInfo (not served): business fields of a page-track event.
package com.meituan.android.common.statistics.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInfo {
    public String poi_id;
    public String deal_id;
    public String order_id;
    public String custom;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("poi_id", poi_id);
        json.putOpt("deal_id", deal_id);
        json.putOpt("order_id", order_id);
        json.putOpt("custom", custom);
        return json;
    }
}
