/*
 * Single-entry form of the bundle update: reads one scope and group from the top-level arguments
 * and sends one request through the parent's update and result path.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.service.ServiceRequest;

import java.util.Collections;

import org.json.JSONObject;

public class UpdateWebBundleJsHandler extends UpdateWebBundlesJsHandler {

    @Override
    public void exec() {
        JSONObject jsonData = jsBean().argsJson;

        final String group = jsonData.optString("scope");
        if (TextUtils.isEmpty(group)) {
            jsCallbackErrorMsg("ill scope");
            return;
        }

        // The group comes from the "scope" key and the scope from "group", as in the plural
        // handler, and the listener writes them back under those same keys.
        final String scope = jsonData.optString("group");
        final boolean forceUpdate = jsonData.optBoolean("autoRegister", false);

        JsHost jsHost = jsHost();
        if (jsHost == null) {
            jsCallbackErrorMsg("no host");
            return;
        }

        ServiceRequest.ResultCallback listener = genRequestListener();
        ServiceRequest request = new ServiceRequest.Builder().setGroup(group).setScope(scope)
                .setForceUpdate(forceUpdate).request(listener).build();
        triggerBundlesUpdate(jsHost.getContext(), Collections.singletonList(request));
    }
}
