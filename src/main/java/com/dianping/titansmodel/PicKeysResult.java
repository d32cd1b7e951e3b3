/*
 * Wraps an array of PicKeyInfo in the common result fields and writes them into the JSONObject
 * that toJson builds.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class PicKeysResult extends BaseResult2 {

    public PicKeyInfo[] picKeys;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            // The array goes under the key "ret", not "picKeys". Null elements are dropped and a
            // null array gives [].
            json.put("ret", JsonArrays.toJsonArray(picKeys));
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
