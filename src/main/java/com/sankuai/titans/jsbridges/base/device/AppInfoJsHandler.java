/*
 * Synchronous handler that gathers the app id, version name, package name, a fixed TitansX version
 * string and a launch scheme with its query appended, and returns them together as one result.
 */
package com.sankuai.titans.jsbridges.base.device;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResult;
import com.sankuai.titans.protocol.services.TitansServiceBase;
import com.sankuai.titans.protocol.utils.AppUtils;

/**
 * 获取appId，app包名，app版本号
 */
public class AppInfoJsHandler extends BaseJsHandler<Void> {
  /**
   * Returning true sends the call to handleSync instead of handle.
   */
  @Override
  protected boolean isSync(Void param) {
    return true;
  }

  @Override
  protected JsHandlerResult handleSync(Void param) {
    Context context = getJsHost().getContext();
    String pkg = AppUtils.getPackageName(context);
    String versionName = AppUtils.getVersionName(context);
    TitansServiceBase titansServiceBase = getJsHost().getPageContext().getServiceProvider().getTitansService();
    String scheme = titansServiceBase.getScheme();
    String query = titansServiceBase.getQuery();
    // 在scheme后拼接参数
    if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(query)) {
      if (scheme.contains("?")) {
        scheme = scheme + "&" + query;
      } else {
        scheme = scheme + "?" + query;
      }
    }
    JsHandlerResult.Builder<Object> resultBuilder = new JsHandlerResult.Builder<>();
    return resultBuilder.put("appid", getJsHost().getTitansContext().getAppInfo().getAppId())
        .put("version", versionName).put("package", pkg).put("TitansX", "20.5.2")
        .put("scheme", scheme).build();
  }
}
