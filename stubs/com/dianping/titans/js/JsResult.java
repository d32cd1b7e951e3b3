// Stand-in for the Titans SDK's free-form bridge result (JsResult), which the tree lacks.
package com.dianping.titans.js;

import com.dianping.titansmodel.BaseResult2;

import org.json.JSONObject;

public class JsResult extends BaseResult2 {
    public JSONObject resultJson;

    @Override
    public void writeTo(JSONObject json) {
        super.writeTo(json);
        if (resultJson != null) {
            java.util.Iterator<String> keys = resultJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    json.put(key, resultJson.opt(key));
                } catch (org.json.JSONException e) {
                }
            }
        }
    }
}
