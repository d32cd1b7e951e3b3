/*
 * Carries only the common result fields and writes the same four keys as the base class, each time
 * into a new object from toJson.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResult extends BaseResult2 {

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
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
