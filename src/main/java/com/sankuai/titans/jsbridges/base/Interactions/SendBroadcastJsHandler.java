/*
 * Handler that reads action, data and level from the raw JSON params and sends an Intent limited
 * to the app's own package, either in-process or through the system. It then forwards the same
 * params to EventDispatcher under the action and calls back.
 */
package com.sankuai.titans.jsbridges.base.Interactions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResult;
import com.sankuai.titans.protocol.utils.EventDispatcher;

import org.json.JSONObject;

/**
 * 发送广播
 */
public class SendBroadcastJsHandler extends BaseJsHandler<Void> {

  @Override
  protected void handle(Void param) {
    JSONObject jsonObject = paramJson;
    // Null params end the call here without any callback.
    if (jsonObject == null) {
      return;
    }
    String action = jsonObject.optString("action");
    String data = paramJson.optString("data");
    int level = paramJson.optInt("level", 0);
    JsHandlerResult.Builder result = new JsHandlerResult.Builder<>();
    try {
      Context context = getJsHost().getContext();
      Intent intent = new Intent(action);
      intent.setPackage(context.getPackageName());
      intent.putExtra("data", data);
      // Level 1 uses LocalBroadcastManager; every other value, including the default 0, goes
      // through Context.sendBroadcast.
      if (level == 1) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      } else {
        context.sendBroadcast(intent);
      }
      EventDispatcher.getInstance().dispatch(action, paramJson);
    } catch (Exception e) {
      result.setStatus("fail");
    }
    callback(result.build());
  }
}
