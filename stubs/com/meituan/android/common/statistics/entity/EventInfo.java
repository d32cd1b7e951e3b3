// Stand-in for the statistics SDK's EventInfo (not served): one event as the Channel fills it, turned into the JSON it stores.
package com.meituan.android.common.statistics.entity;

import com.meituan.android.common.statistics.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EventInfo {
    public EventName nm;
    public String val_bid;
    public String val_cid;
    public String val_act;
    public Map<String, Object> val_lab;
    public BusinessInfo val_val;
    public String element_id;
    public String index;
    public String event_type;
    public int isAuto;
    public EventLevel level;
    public String category;
    public boolean sf;
    public int nt;
    public Map<String, Object> tag;
    public long tm;
    public long stm;
    public boolean isStmSynced;
    public String pageInfoKey;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("nm", nm == null ? null : nm.toString());
        json.putOpt("val_bid", val_bid);
        json.putOpt("val_cid", val_cid);
        json.putOpt("val_act", val_act);
        if (val_lab != null) {
            json.put("val_lab", JsonUtil.mapToJSONObject(val_lab));
        }
        if (val_val != null) {
            json.put("val_val", val_val.toJson());
        }
        json.putOpt("element_id", element_id);
        json.putOpt("index", index);
        json.putOpt("event_type", event_type);
        json.put("isauto", isAuto);
        json.putOpt("category", category);
        if (sf) {
            json.put("sf", true);
        }
        json.put("nt", nt);
        if (tag != null && tag.size() > 0) {
            json.put("tag", JsonUtil.mapToJSONObject(tag));
        }
        json.put("tm", tm);
        json.put("stm", stm);
        json.put("stm_synced", isStmSynced);
        json.putOpt("page_info_key", pageInfoKey);
        return json;
    }
}
