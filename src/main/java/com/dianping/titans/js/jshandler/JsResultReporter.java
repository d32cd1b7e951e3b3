/*
 * Callback for recording a JS handler call together with its JSON result.
 */
package com.dianping.titans.js.jshandler;

import org.json.JSONObject;

public interface JsResultReporter {
    void report(BaseJsHandler jsHandler, JSONObject result);
}
