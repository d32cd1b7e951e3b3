/*
 * Holds the four common result fields and turns them into JSON. toJson makes a new object and
 * fills it through writeTo, which subclasses override.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult2 implements JsonSerializable {
    public String result;
    public String errorMsg;
    public String status;
    public int errorCode;


    @Override
    public void writeTo(JSONObject json) {
        // A put that throws is printed and skips the keys after it. A null string field ends up
        // absent from the JSON.
        try {
            json.put("result", result);
            json.put("errorMsg", errorMsg);
            json.put("status", status);
            json.put("errorCode", errorCode);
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
