// Stand-in for the Titans SDK's parser of "js://_?method=..&args=..&callbackId=.." bridge messages (js.JsHandlerFactory), which the tree lacks.
package com.dianping.titans.js;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.JsHandlerHost;

import org.json.JSONObject;

public final class JsHandlerFactory {

    public static JsBean parseMessage(String message) {
        if (TextUtils.isEmpty(message) || !message.startsWith("js://_")) {
            return null;
        }
        Uri uri = Uri.parse(message);
        JsBean bean = new JsBean();
        bean.url = message;
        bean.method = uri.getQueryParameter("method");
        bean.args = uri.getQueryParameter("args");
        bean.callbackId = uri.getQueryParameter("callbackId");
        bean.source = uri.getQueryParameter("source");
        if (!TextUtils.isEmpty(bean.args)) {
            try {
                bean.argsJson = new JSONObject(bean.args);
            } catch (Exception e) {
                bean.argsJson = new JSONObject();
            }
        }
        return TextUtils.isEmpty(bean.method) ? null : bean;
    }

    /**
     * 由页面发来的消息创建handler; 消息格式不对或方法未注册时返回null
     */
    public static JsHandlerHost createJsHandler(JsHost host, String message) {
        JsBean bean = parseMessage(message);
        if (bean == null) {
            return null;
        }
        return JsHandlerRegistry.createJsHandler(host, bean);
    }
}
