/*
 * Synchronous handler that reports a version string for each API name the page lists. handleSync
 * loops over the requested names, asks resolveApiVersion for each one, and stores the answer in
 * the result's infos map, using "0" when no version is found. resolveApiVersion tries two
 * ServiceLoader lookups in order: first an implementation registered under the API name itself,
 * then a general provider queried by name.
 */
package com.sankuai.titans.jsbridges.base.knb;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.titans.protocol.jsbridge.JsApiVersionProvider;
import com.sankuai.titans.protocol.jsbridge.JsHandlerApiVersion;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResult;
import com.sankuai.titans.protocol.jsbridge.JsHandlerResultInfo;
import com.sankuai.titans.protocol.jsbridge.TypedJsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * jsbridge 版本查询
 */
public class ApiVersionJsHandler extends TypedJsHandler<ApiVersionJsHandler.ApiVersionParam, ApiVersionJsHandler.ApiVersionResult> {
  @Override
  protected boolean isSync(ApiVersionParam param) {
    return true;
  }

  @Override
  protected JsHandlerResult<ApiVersionResult> handleSync(ApiVersionParam param) {
    // A null param, a null list or an empty list is rejected with Error_521 before any lookup
    // runs.
    if (param == null || param.apis == null || param.apis.size() == 0) {
      return new JsHandlerResult.Builder<ApiVersionResult>().setResultInfo(JsHandlerResultInfo.Error_521_Param_Miss_or_Invalid).build();
    } else {
      ApiVersionResult result = new ApiVersionResult();
      for (String api : param.apis) {
        String apiV = resolveApiVersion(api);
        // APIs with no version report "0"; for example, apis [a, b] where only a has version 2
        // gives infos {a: 2, b: 0}.
        if (TextUtils.isEmpty(apiV)) {
          apiV = "0";
        }
        // Duplicate names in the list write to the same key, so each name appears once in infos.
        result.infos.put(api, apiV);
      }
      return new JsHandlerResult.Builder<ApiVersionResult>().setData(result).build();
    }
  }

  /**
   * First checks a JsHandlerApiVersion registered under the API name, then the first
   * JsApiVersionProvider by API name. Returns null if neither gives a version.
   */
  private String resolveApiVersion(String name) {
    JsHandlerApiVersion apiVersionWrp;
    try {
      List<JsHandlerApiVersion> apiVersionList = ServiceLoader.load(JsHandlerApiVersion.class, name);
      if (apiVersionList != null && !apiVersionList.isEmpty()) {
        apiVersionWrp = apiVersionList.get(0);
      } else {
        apiVersionWrp = null;
      }
    } catch (Throwable e) {
      getJsHost().getTitansContext().getServiceManager().getLogger().logError("CheckVersionJsHandler", "getJsHandlerApiVersion", e);
      apiVersionWrp = null;
    }
    if (apiVersionWrp != null) {
      // A version registered under the API name wins, even an empty one, and the provider is
      // skipped.
      return apiVersionWrp.getVersion();
    }
    // Only the first provider is asked, and an empty answer from it falls through to null.
    List<JsApiVersionProvider> jsApiHandlerList = ServiceLoader.load(JsApiVersionProvider.class, null);
    JsApiVersionProvider jsApiHandlerWrp = (jsApiHandlerList != null && !jsApiHandlerList.isEmpty()) ? jsApiHandlerList.get(0) : null;
    if (jsApiHandlerWrp != null) {
      String apiVersion = jsApiHandlerWrp.getApiVersion(name);
      if (!TextUtils.isEmpty(apiVersion)) {
        return apiVersion;
      }
    }
    return null;
  }

  public static class ApiVersionParam {
    // 获取版本的apiName列表
    @SerializedName("apis")
    @Expose
    public List<String> apis;
  }

  public static class ApiVersionResult {
    // api版本, key api名称, value 版本号
    @SerializedName("infos")
    @Expose
    public Map<String, String> infos = new HashMap<>();
  }
}
