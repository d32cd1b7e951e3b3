/*
 * Adapts a JsHandlerHost to the AbstractJsBridge contract. The constructor registers this object
 * as the host's JS callback, so results the host reports through jsCallback are passed on to the
 * bridge's callback. Execution, activity results and permission results are forwarded to the host.
 * No call is ever intercepted, and the API version comes from the host when it is a BaseJsHandler,
 * otherwise from the base bridge.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.dianping.titans.js.JsCallback;
import com.sankuai.titans.protocol.jsbridge.AbstractJsBridge;
import com.sankuai.titans.protocol.jsbridge.JsBridgeCall;

import org.json.JSONObject;

public class JsBridgeHandler extends AbstractJsBridge<String, String> implements JsCallback {

    private final JsHandlerHost host;

    public JsBridgeHandler(JsHandlerHost host) {
        this.host = host;
        this.host.setJsCallback(this);
    }

    @Override
    protected JsBridgeCall parseCall(String jsBean) {
        return super.parseCall(jsBean);
    }

    @Override
    protected void exec(String jsBean) {
        // The bean is not passed on; host.doExec takes no arguments.
        host.doExec();
    }

    @Override
    protected boolean shouldIntercept(String jsBean) {
        return false;
    }

    @Override
    public void onInvoke(String jsBean) {

    }

    @Override
    public void jsCallback(JSONObject jsonObject) {
        callback(jsonObject);
    }

    @Override
    public String getApiVersion() {
        // Hosts that are not BaseJsHandler fall back to the bridge's default version.
        if (host instanceof BaseJsHandler) {
            return ((BaseJsHandler) host).getApiVersion();
        }
        return super.getApiVersion();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        host.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        host.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
