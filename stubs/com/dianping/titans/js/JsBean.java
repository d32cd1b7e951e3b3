// Stand-in for the Titans SDK's parsed bridge call (JsBean), which the tree lacks.
package com.dianping.titans.js;

import org.json.JSONObject;

public class JsBean {
    public String url;
    public String method;
    public String args;
    public JSONObject argsJson = new JSONObject();
    public String callbackId;
    public String source;
}
