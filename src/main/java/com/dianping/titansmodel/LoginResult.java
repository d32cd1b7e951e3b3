/*
 * Adds union id, token and user id strings to the common result. writeTo puts all seven fields
 * into a JSONObject, and toJson calls it on a new object each time.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult extends BaseResult2 {

    public String unionId;
    public String token;
    public String userId;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            // A null token or id leaves its key out of the result.
            json.put("token", token);
            json.put("unionId", unionId);
            json.put("userId", userId);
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
