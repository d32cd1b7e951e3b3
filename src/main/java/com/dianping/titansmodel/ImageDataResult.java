/*
 * Adds image data, held as one string, to the common result fields. writeTo puts all five into the
 * given JSONObject and toJson wraps that in a fresh object.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDataResult extends BaseResult2 {

    public String imageData;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            // The image string is put as it is, with no encoding or size check here.
            json.put("imageData", imageData);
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
