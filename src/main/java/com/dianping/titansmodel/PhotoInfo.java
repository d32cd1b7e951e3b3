/*
 * Describes one photo: encoded image data, location strings, a local id, orientation, width and
 * height. writeTo puts seven of the eight fields into JSON and toJson wraps them in a new object.
 */
package com.dianping.titansmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoInfo implements JsonSerializable {
    public String base64;
    public String filePath;
    public String latitude;
    public String longitude;
    public String localId;
    public int orientation;
    public int width;
    public int height;


    @Override
    public void writeTo(JSONObject json) {
        try {
            // filePath is not among the written keys, so it stays on the Java side only.
            json.put("base64", base64);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("localId", localId);
            json.put("orientation", orientation);
            json.put("width", width);
            json.put("height", height);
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
