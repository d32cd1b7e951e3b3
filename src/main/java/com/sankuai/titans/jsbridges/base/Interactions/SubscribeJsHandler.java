/*
 * Handler that registers the calling host and this handler with the context's broadcast manager
 * for the action named in the JSON params, then replies with an empty success result.
 */
package com.sankuai.titans.jsbridges.base.Interactions;

import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResult;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost;

import org.json.JSONObject;

/**
 * 订阅广播
 */
public class SubscribeJsHandler extends BaseJsHandler<Void> {

  @Override
  protected void handle(Void param) {
    JSONObject jsonObject = paramJson;
    // Null params end the call without a callback.
    if (jsonObject == null) {
      return;
    }
    String action = jsonObject.optString("action");
    JsHost host = getJsHost();
    host.getTitansContext().getBroadcastManager().subscribe(action, host, this);
    callback(new JsHandlerResult.Builder().build());
  }
}
