/*
 * Wraps an array of PhotoInfo in the common result and writes it under "photoInfos" as a JSON
 * array of photo objects.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotosResult extends BaseResult2 {

    public PhotoInfo[] photoInfos;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("result", super.result);
            json.put("errorMsg", super.errorMsg);
            json.put("status", super.status);
            json.put("errorCode", super.errorCode);
            // A PhotoInfo[] resolves to the JsonSerializable[] overload, so each photo becomes a
            // nested object through toJson, and a null array is written as [].
            json.put("photoInfos", JsonArrays.toJsonArray(photoInfos));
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
