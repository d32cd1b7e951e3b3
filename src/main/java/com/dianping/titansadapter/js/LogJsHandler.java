/*
 * Reads text and a numeric type from the page's arguments, passes them to NetworkLogger.write,
 * then calls jsCallback.
 */
package com.dianping.titansadapter.js;

import com.dianping.networklog.NetworkLogger;
import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONObject;

/**
 * 将H5传来的日志写入本地日志
 */
public class LogJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        JSONObject logBody = jsBean().argsJson;
        String type = logBody.optString("type", "14");
        String text = logBody.optString("text", "");
        int t;
        // A missing type becomes "14". A non-numeric type such as "abc" throws here and also ends
        // up as 14, while "3" gives 3.
        try {
            t = Integer.valueOf(type);
        } catch (NumberFormatException e) {
            t = 14;
        }
        NetworkLogger.write(text, t);
        jsCallback();
    }
}
