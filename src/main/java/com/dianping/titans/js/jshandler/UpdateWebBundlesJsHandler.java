/*
 * Starts offline bundle updates requested from JavaScript. exec turns each "data" entry into a
 * service request that shares one result listener and the top-level autoRegister flag.
 * triggerBundlesUpdate then hands the list to the bundle manager. The call is answered once when
 * the update starts or is refused, and again by the listener each time a request completes.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.service.OffBundleManager;
import com.dianping.titans.service.SWException;
import com.dianping.titans.service.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateWebBundlesJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        JsHost jsHost = jsHost();
        if (jsHost == null) {
            jsCallbackErrorMsg("no host");
            return;
        }

        final JSONObject jsonData = jsBean().argsJson;
        final boolean forceUpdate = jsonData.optBoolean("autoRegister", false);
        final JSONArray jsonArray = jsonData.optJSONArray("data");
        final int length = jsonArray == null ? 0 : jsonArray.length();
        // A missing "data" array and an empty one both give length 0 and the "no data" error.
        if (length == 0) {
            jsCallbackErrorMsg("no data");
            return;
        }

        ServiceRequest.ResultCallback listener = genRequestListener();
        List<ServiceRequest> requests = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // One non-object entry rejects the whole call before any request is triggered.
            if (jsonObject == null) {
                jsCallbackErrorMsg("invalid data");
                return;
            }
            requests.add(new ServiceRequest.Builder()
                    .setGroup(jsonObject.optString("scope"))
                    .setScope(jsonObject.optString("group"))
                    .setForceUpdate(forceUpdate)
                    .request(listener)
                    .build());
        }
        triggerBundlesUpdate(jsHost.getContext(), requests);
    }

    protected ServiceRequest.ResultCallback genRequestListener() {
        return new ServiceRequest.ResultCallback() {
            @Override
            public void onResult(ServiceRequest request, Throwable error) {
                try {
                    JSONObject result = new JSONObject();
                    // Each finished request reports its own result with status "action"; the code
                    // is the SWException code, -5 for any other error, or 1 on success.
                    result.put("status", "action");
                    String msg;
                    int code;
                    if (error instanceof SWException) {
                        msg = error.getMessage();
                        code = ((SWException) error).getCode();
                    } else if (error != null) {
                        msg = error.getMessage();
                        code = -5;
                    } else {
                        msg = "succeed";
                        code = 1;
                    }
                    result.put("errMsg", msg);
                    result.put("errorCode", code);
                    result.put("scope", request.getGroup());
                    // Group is written under "scope" and scope under "group", undoing the swap
                    // made when the request was built.
                    result.put("group", request.getScope());
                    jsCallback(result);
                } catch (Throwable ignored) {
                }
            }
        };
    }

    protected void triggerBundlesUpdate(Context context, List<ServiceRequest> requests) {
        boolean result = OffBundleManager.updateBundles(context, requests);
        if (result) {
            jsCallback();
            return;
        }
        // Only reached when no update started; a positive remaining throttle time is passed back
        // as retryAfter, and zero or less leaves it out.
        long thresholdValue = OffBundleManager.getThrottleRemaining();
        try {
            JSONObject resultObject = new JSONObject();
            resultObject.put("status", "fail");
            resultObject.put("errMsg", "not start update");
            resultObject.put("errorCode", -1);
            if (thresholdValue > 0) {
                resultObject.put("retryAfter", thresholdValue);
            }
            jsCallback(resultObject);
        } catch (Exception ignored) {
        }
    }
}
