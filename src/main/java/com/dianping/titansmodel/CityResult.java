/*
 * Adds a city id and a city name to the common result and writes the six fields into the
 * JSONObject that toJson creates for each call.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class CityResult extends BaseResult2 {

    public String cityId;
    public String cityName;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            // Both city values are strings, so a null one leaves its key out of the output.
            json.put("cityId", cityId);
            json.put("cityName", cityName);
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
