/*
 * Handler that undoes a subscription: it removes the action from the host's bridge, unregisters
 * the host from the broadcast manager for that action, then replies with an empty success result.
 */
package com.sankuai.titans.jsbridges.base.Interactions;

import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResult;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost;

import org.json.JSONObject;

/**
 * 取消订阅
 */
public class UnsubscribeJsHandler extends BaseJsHandler<Void> {

  @Override
  protected void handle(Void param) {
    JSONObject jsonObject = paramJson;
    // With null params nothing is removed and no callback is sent.
    if (jsonObject == null) {
      return;
    }
    String action = jsonObject.optString("action");
    getJsHost().getBridge().removeAction(action);
    JsHost host = getJsHost();
    host.getTitansContext().getBroadcastManager().unsubscribe(action, host);
    callback(new JsHandlerResult.Builder().build());
  }
}
