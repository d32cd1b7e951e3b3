/*
 * Synchronous handler that reads the current connection from the system WifiManager and returns
 * its SSID, its BSSID under the key mac, and its RSSI under the key strength.
 */
package com.sankuai.titans.jsbridges.base.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResult;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResultInfo;

/**
 * 获取WIFI信息
 */
public class WifiInfoJsHandler extends BaseJsHandler {
  @Override
  protected boolean isSync(Object param) {
    return true;
  }

  @Override
  protected JsHandlerResult handleSync(Object param) {
    Context context = getJsHost().getContext();
    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    // A null connection info returns Error_7_FuncNotSupport with the message no wifi connected.
    if (wifiInfo == null) {
      return new JsHandlerResult.Builder<>()
          .setError(JsHandlerResultInfo.Error_7_FuncNotSupport.code(), "no wifi connected").build();
    }
    // strength is the RSSI in dBm, normally a negative integer such as -55.
    return new JsHandlerResult.Builder<>()
        .put("ssid", wifiInfo.getSSID())
        .put("mac", wifiInfo.getBSSID())
        .put("strength", wifiInfo.getRssi())
        .build();
  }
}
