// Stand-in for the Titans SDK's base bridge handler (BaseJsHandler), which the tree lacks: runs exec() and sends the answer back to the page.
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsHost;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsHandler implements JsHandlerHost {
    /** 页面侧接收回答的函数 */
    public static final String JS_CALLBACK_FUNCTION = "window.DPApp && window.DPApp.callback && window.DPApp.callback";

    private JsHost jsHost;
    private JsBean jsBean = new JsBean();
    private JsCallback jsCallback;
    private JsCallFilter verifyStrategy;
    private JsResultReporter reportStrategy;

    public abstract void exec();

    public JsHost jsHost() {
        return jsHost;
    }

    public void setJsHost(JsHost host) {
        this.jsHost = host;
    }

    public JsBean jsBean() {
        return jsBean;
    }

    public void setJsBean(JsBean bean) {
        this.jsBean = bean;
    }

    public boolean isApiSupported() {
        return true;
    }

    protected String getApiVersion() {
        return "1.0.0";
    }

    public int jsHandlerType() {
        return 0;
    }

    @Override
    public void setJsCallback(JsCallback callback) {
        this.jsCallback = callback;
    }

    @Override
    public void setJsHandlerVerifyStrategy(JsCallFilter filter) {
        this.verifyStrategy = filter;
    }

    @Override
    public void setJsHandlerReportStrategy(JsResultReporter reporter) {
        this.reportStrategy = reporter;
    }

    @Override
    public void doExec() {
        if (verifyStrategy != null && !verifyStrategy.accept(this)) {
            jsCallbackError(-1, "not allowed");
            return;
        }
        exec();
    }

    public void jsCallback() {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "success");
        } catch (JSONException e) {
        }
        jsCallback(result);
    }

    public void jsCallback(String json) {
        try {
            jsCallback(new JSONObject(json));
        } catch (JSONException e) {
            jsCallbackErrorMsg("bad result");
        }
    }

    public void jsCallbackErrorMsg(String msg) {
        jsCallbackError(-1, msg);
    }

    public void jsCallbackError(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "fail");
            result.put("errorCode", code);
            result.put("errorMsg", msg);
        } catch (JSONException e) {
        }
        jsCallback(result);
    }

    /**
     * 回答页面: 有JsCallback时交给它, 否则通过host在页面执行回调函数
     */
    @Override
    public void jsCallback(JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (!jsonObject.has("status")) {
            try {
                jsonObject.put("status", "success");
            } catch (JSONException e) {
            }
        }
        if (reportStrategy instanceof JsResultReporter) {
            try {
                reportStrategy.report(this, jsonObject);
            } catch (Throwable ignore) {
            }
        }
        if (jsCallback != null) {
            jsCallback.jsCallback(jsonObject);
            return;
        }
        JsHost host = jsHost;
        if (host != null && jsBean != null && jsBean.callbackId != null) {
            host.loadUrl("javascript:" + JS_CALLBACK_FUNCTION + "('" + jsBean.callbackId + "'," + jsonObject.toString() + ");");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onDestroy() {
    }
}
