/*
 * Base adapter for integrators to extend. It turns execute, getLocation, stopLocating and
 * shareImage into no-ops that never invoke their callback, and leaves the other TitansAdapter
 * methods abstract.
 */
package com.dianping.titansadapter;

import com.dianping.titans.js.JsHostCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansmodel.ChannelResult;

import org.json.JSONObject;

public abstract class DefaultTitansAdapter implements TitansAdapter {
    @Override
    public void execute(int apiId, JSONObject args, JsHostCallback<JsResult> callback) {
    }

    @Override
    public boolean isNativeHandlerEnabled(int apiId) {
        // Returning true for every id means that each handler whose adapter keeps this default
        // reports type 1 from jsHandlerType.
        return true;
    }

    @Override
    public boolean isNativeHandlerDisabled(int apiId) {
        return false;
    }

    @Override
    public void getLocation(JSONObject args, JsHostCallback<JsResult> callback) {
    }

    @Override
    public void stopLocating() {
    }

    @Override
    public void shareImage(JSONObject args, JsHostCallback<ChannelResult> callback) {
    }
}
