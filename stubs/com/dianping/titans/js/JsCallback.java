// Stand-in for the Titans SDK's bridge answer callback (JsCallback), which the tree lacks.
package com.dianping.titans.js;

import org.json.JSONObject;

public interface JsCallback {
    void jsCallback(JSONObject jsonObject);
}
