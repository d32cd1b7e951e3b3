// Stand-in for the web container's result hand-back (com.dianping.titans.js.JsResultDispatcher), missing from the tree: no web page waits for native results here, so the result is only logged (and printed, for the start command).
package com.dianping.titans.js;

import android.util.Log;

import org.json.JSONObject;

public final class JsResultDispatcher {
    private JsResultDispatcher() {
    }

    public static void dispatch(JSONObject result) {
        Log.d("JsResultDispatcher", String.valueOf(result));
        System.out.println("result to the web page: " + result);
    }
}
