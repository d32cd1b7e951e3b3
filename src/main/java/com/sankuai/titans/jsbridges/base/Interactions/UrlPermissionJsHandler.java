/*
 * Handler that decides whether the current page URL is allowed. It first matches the URL against
 * the configured white domains. Only if that fails does it ask the first registered
 * PermissionChecker, passing the app scheme. The outcomes are success, a fail status, or a context
 * error when the page has no URL.
 */
package com.sankuai.titans.jsbridges.base.Interactions;

import android.text.TextUtils;

import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.titans.config.ConfigManager;
import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResult;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResultInfo;
import com.sankuai.titans.protocol.jsbridge.PermissionChecker;
import com.sankuai.titans.protocol.utils.UrlUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * jsbridge: 判断url是否在安全域内
 */
public class UrlPermissionJsHandler extends BaseJsHandler {
  @Override
  protected void handle(Object param) {
    String url = getJsHost().getPageContext().getUrl();
    // An empty or null URL returns Error_5_ContextError rather than a fail status, so the page can
    // tell a missing URL apart from a refused one.
    if (TextUtils.isEmpty(url)) {
      JsHandlerResultInfo resultInfo = JsHandlerResultInfo.Error_5_ContextError;
      callback(new JsHandlerResult.Builder().setError(resultInfo.code(), "url is null").build());
    } else {
      List<String> domains = ConfigManager.getTitansConfig().domainConfig.getWhiteDomains();
      // A null domain list becomes an empty set, so the white-domain check cannot pass and the
      // decision moves on to the checker.
      Set<String> whiteDoMainSet = domains == null ? new HashSet<String>() : new TreeSet<>(domains);
      boolean isOk = UrlUtils.isInWhiteDomains(url, whiteDoMainSet);
      if (isOk) {
        callback(new JsHandlerResult.Builder().build());
      } else {
        List<PermissionChecker> dList = ServiceLoader.load(PermissionChecker.class, null);
        // Without a registered checker the URL is refused.
        if (dList == null || dList.isEmpty()) {
          JsHandlerResult.Builder refusedResult = new JsHandlerResult.Builder();
          refusedResult.setStatus("fail");
          callback(refusedResult.build());
          return;
        }
        // Only the first loaded checker is asked; any others in the list are ignored.
        PermissionChecker wrp = dList.get(0);
        // The checker replies through this callback; the list of refused schemes given to
        // onRefused is not passed back to the page.
        wrp.check(this, getJsHost().getTitansContext().getAppInfo().getAppScheme(), new PermissionChecker.Callback() {
          @Override
          public void onRefused(List<String> refuseSchemes) {
            JsHandlerResult.Builder refusedResult = new JsHandlerResult.Builder();
            refusedResult.setStatus("fail");
            callback(refusedResult.build());
          }

          @Override
          public void onPassed() {
            callback(new JsHandlerResult.Builder().build());
          }
        });
      }
    }
  }
}
