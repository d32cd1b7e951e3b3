/*
 * Carries a fingerprint string on top of the common result fields and writes the five values into
 * the JSONObject that toJson builds.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintResult extends BaseResult2 {

    public String fingerprint;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            // A null fingerprint removes the key rather than writing a JSON null.
            json.put("fingerprint", fingerprint);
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
