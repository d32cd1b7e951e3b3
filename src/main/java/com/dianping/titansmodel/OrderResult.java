/*
 * Adds an order string and an integer type to the common result. writeTo puts all six fields into
 * JSON, and toJson calls it on a new object.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResult extends BaseResult2 {

    public String order;
    public int type;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            json.put("order", order);
            // type is a primitive int, so it is always written, and reads 0 when it was never set.
            json.put("type", type);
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
