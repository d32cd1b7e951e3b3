/*
 * Plain holder for one parsed bridge request and its reply routing details.
 */
package com.dianping.titans.js;

import org.json.JSONObject;

public class JsRequestData {

    public String handlerName;

    public JSONObject params;

    public String responseType;

    public String callbackName;

    public String errorMessage;
}
