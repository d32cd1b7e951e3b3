/*
 * Adds two integer channel values to the common result and writes all six fields into a
 * JSONObject, which toJson creates anew on each call.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelResult extends BaseResult2 {

    public int channel;
    public int channelV2;

    @Override
    public void writeTo(JSONObject json) {
        // The four base keys are written here again instead of through super.writeTo, so a change
        // to a base key must be repeated here.
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            json.put("channel", channel);
            json.put("channelV2", channelV2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        writeTo(obj);
        return obj;
    }
}
