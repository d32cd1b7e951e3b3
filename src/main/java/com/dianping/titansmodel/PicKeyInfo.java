/*
 * Pairs a local id with a picture key and a double width and height, and writes the four to JSON
 * through writeTo, which toJson calls.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class PicKeyInfo implements JsonSerializable {
    public String localId;
    public String picKey;
    public double height;
    public double width;

    @Override
    public void writeTo(JSONObject json) {
        try {
            json.put("picKey", picKey);
            // A NaN or infinite height or width makes put throw, which skips the keys after it.
            json.put("height", height);
            json.put("width", width);
            json.put("localId", localId);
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
