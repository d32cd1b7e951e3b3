/*
 * Serves a WebView's requests from offline configs. setMainUrl records the page and whether
 * offline applies, and interceptRequest asks OfflineManager.matchConfig for a scope and config,
 * then answers from a cached file or a network download. A cache hit takes a per-file read count
 * that CacheFileStream releases on close, and a 2xx download is wrapped in a TeeInputStream that
 * saves the copied bytes once they are fully read. registerUrl validates a scope against the main
 * page and hands it to OfflineManager.fetchAndRegister. Every path calls
 * OfflineManager.getExisting(), so the manager must already be initialized, as getStateFor
 * ensures.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.KnbSwitches;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class OfflineResourceHandler {
  /**
   * Reports outcomes from registerUrl and fetchAndRegister. Validation failures in registerUrl
   * arrive on the caller's thread, and later outcomes arrive on a background thread.
   */
  public interface ResultCallback {
    int CODE_SUCCESS = 0;

    int CODE_SCOPE_ILLEGAL = 1;

    int CODE_CONFIG_URL_EMPTY = 2;

    int CODE_SCHEME_FORBIDDEN = 3;

    int CODE_NO_CONFIG = 4;

    int CODE_ERROR = -1;

    /**
     * 通知注册消息
     *
     * @param url 注册的url
     * @param code 成功则为 0，失败为其他值
     * @param msg 附加信息
     */
    void onResult(String url, int code, String msg);
  }

  /** 只允许 https 方案进行注册 */
  private static final String[] allowedSchemes = {"https"};

  /**
   * Written by setMainUrl and read by request threads, hence volatile.
   */
  private volatile boolean offlineEnabled = true;

  // 传入当前页面的 url，在页面加载到一半切换离线时用此判断是否应该走离线方案
  private volatile String mainUrl;

  /**
   * 返回最后一次设置的 main url
   */
  public String getMainUrl() {
    return mainUrl;
  }

  /**
   * 设置页面的 main url，setUrl 时回调
   *
   * @param mainUrl 传入当前页面的 url，在页面加载到一半切换离线时用此判断是否应该走离线方案
   */
  public void setMainUrl(String mainUrl) {
    this.mainUrl = mainUrl;
    Uri uri = Uri.parse(mainUrl);
    offlineEnabled = uri != null && uri.isHierarchical() && !"0".equals(uri.getQueryParameter("offline"));
  }

  /**
   * 刷新 http url，相关的离线包资源更新
   */
  public void invalidateUrl(String url) {
    if (TextUtils.isEmpty(url)) return;
    // The boolean result of refreshUrl is dropped.
    OfflineManager.getExisting().refreshUrl(url);
  }

  public ResourceResponse interceptRequest(String url) {
    try {
      long s = System.currentTimeMillis();
      // Returning null means no offline answer. That happens below API 21, before setMainUrl, when
      // the page's offline flag is off, or when the global switch is off.
      if (Build.VERSION.SDK_INT < 21
          || TextUtils.isEmpty(url)
          || TextUtils.isEmpty(mainUrl)
          || !(offlineEnabled && KnbSwitches.isSwitchOn("switch_using_offline", true)))
        return null;
      Pair<String, ServiceConfig> finalMatched =
          OfflineManager.getExisting().matchConfig(url, mainUrl);
      if (finalMatched == null) {
        if (OfflineManager.debugLogging) {
          Log.d(OfflineManager.LOG_TAG, "gor url: " + url + " no matched config");
        }
        return null;
      } else if (OfflineManager.debugLogging) {
        Log.d(
            OfflineManager.LOG_TAG,
            "gor url: " + url + " scope: " + finalMatched.first + " config: " + finalMatched.second);
      }
      ServiceConfig config = (ServiceConfig) finalMatched.second;
      // An exclude config still ends the search in matchConfig, so this request gets no offline
      // answer at all.
      if (config.isExclude()) {
        return null;
      }
      // scope touch,更新一下这个scope的使用时间
      final String scope = finalMatched.first;
      // The touch happens before the cache check, so the scope's use is recorded even on a cache
      // miss.
      CacheManager.getInstance().touchScope(scope);
      ResourceResponse result = new ResourceResponse();
      result.encoding = "UTF-8";
      result.message = "Cache OK";
      String mime = config.getMime();
      // The config's MIME type wins; otherwise the type is guessed from the URL.
      result.mimeType =
          TextUtils.isEmpty(mime) ? CommonUtils2.getMimeType(url) : mime;
      result.scope = scope;
      // 先尝试从缓存中获得数据
      boolean isFromCache = loadFromCache(url, config, result);

      // At this point result carries encoding, MIME type and scope. The cache or download path
      // fills status, headers and stream, and a failed download leaves stream unset.
      if (!isFromCache) {
        // 从网络下载并且保存资源
        downloadResource(url, config, result);
      }

      // 收集离线包请求日志
      reportOfflineInfo(url, s, isFromCache, result);
      return result;
    } catch (Throwable e) {
      // Any error yields null, and it is logged only in debuggable builds, not when only
      // debugLogging is set.
      if (KnbFacade.isDebuggable()) Log.e(OfflineManager.LOG_TAG, null, e);
    }
    return null;
  }

  /**
   * Serves the request only when cache info exists, the config accepts it, the file exists, and a
   * read count on the file name is taken. A missing file or a refused read count calls putSwCache
   * for the entry instead, and the method returns false.
   */
  private boolean loadFromCache(String url, ServiceConfig serviceConfig, ResourceResponse result) {
    String scope = serviceConfig.scope;
    String fileName = OffBundleStorage.buildCacheKey(url, serviceConfig.isNoQuery());
    CacheManager manager = CacheManager.getInstance();
    CacheInfo cacheInfo = manager.getSwCache(scope, fileName);
    if (cacheInfo != null && serviceConfig.isValid(cacheInfo)) {
      boolean locked = false;
      try {
        File cacheFile = new File(OffBundleStorage.getScopeDir(scope), fileName);
        if (cacheFile.exists()
            && ResourceLocks.updateReadCount(fileName, true)) {
          // cache ok
          locked = true;

          // The hit count rises only on an actual hit.
          cacheInfo.hitCount++;
          manager.putCacheInfo(cacheInfo);

          // Headers are merged in this order: cache headers first, then config headers override
          // them. Keys are lowercased, so a "Content-Type" from the config replaces a
          // "content-type" from the cache. Defaults are used only when both gave nothing, and the
          // offline marker always goes in last.
          Map<String, String> cacheHeaders = new HashMap<>();
          // headers
          copyHeaders(cacheInfo.headers, cacheHeaders);
          // config 里指定的 header 优先级最大，可以覆盖 cache 里的
          copyHeaders(serviceConfig.getHeaders(), cacheHeaders);
          if (cacheHeaders.isEmpty()) {
            copyHeaders(CommonUtils2.getDefaultHeaders(url), cacheHeaders);
          }
          cacheHeaders.put("x-titansx-link", "offline");
          result.headers = cacheHeaders;
          // From here on, the read count is owned by the stream and released when it closes.
          result.stream = new CacheFileStream(cacheFile);
          result.status = 200;
          result.contentLength = cacheFile.length();
          // add group field
          result.group = cacheInfo.group;

          return true;
        } else {
          // 不存在，更新缓存信息
          manager.putSwCache(scope, fileName);
        }
      } catch (Throwable e) {
        if (OfflineManager.debugLogging) Log.e(OfflineManager.LOG_TAG, null, e);
        result.stream = null;
        // Releases the count only if this call took it. The stream is cleared so no half-built
        // result is served.
        if (locked) ResourceLocks.updateReadCount(fileName, false);
      }
    }
    return false;
  }

  private void reportOfflineInfo(
      String requestUrl, long startTime, boolean isFromOffline, ResourceResponse result) {
    // Runs only with debugLogging on, and then makes a blocking POST on the request thread. Every
    // failure is logged and ignored.
    if (!OfflineManager.debugLogging) return;
    try {
      final OfflineManager man = OfflineManager.getExisting();
      Retrofit retrofit = man.getRetrofit();
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("url", requestUrl);
      jsonObject.put("ts", startTime);
      jsonObject.put("type", result.mimeType);
      jsonObject.put("scope", result.scope);
      String group = result.group;
      jsonObject.put("group", TextUtils.isEmpty(group) ? "default" : group);
      jsonObject.put("offline", isFromOffline);
      // device info
      Context context = man.getContext();
      String appId = context.getPackageName();
      String appVersion =
          context.getPackageManager().getPackageInfo(appId, 0).versionName;
      jsonObject.put("appVersion", appVersion);
      jsonObject.put("app", appId);
      // android
      jsonObject.put("os", "Android");
      jsonObject.put("osVersion", Build.VERSION.RELEASE);
      jsonObject.put("titansxVersion", "11.15.23");

      // uuid
      KnbFacade.HostInfo info = KnbFacade.getHostInfo();
      if (info == null) {
        Log.e(OfflineManager.LOG_TAG, "no environment to debug");
        return;
      }
      String uuid = info.getUUID();
      if (TextUtils.isEmpty(uuid)) {
        // Falls back to the device id when no UUID is available.
        jsonObject.put("uuid", info.getDeviceId());
      } else {
        jsonObject.put("uuid", uuid);
      }

      Api api = retrofit.create(Api.class);
      Log.d(OfflineManager.LOG_TAG, "off info report code: "
          + api.postJSON("http://bundle-admin.example/api/admin/debug", jsonObject).execute().code());
    } catch (Throwable e) {
      Log.e(OfflineManager.LOG_TAG, null, e);
    }
  }

  /**
   * Lowercases keys, so names that differ only in case collapse into one entry and the later copy
   * wins.
   */
  private void copyHeaders(Map<String, String> src, Map<String, String> target) {
    if (src != null && !src.isEmpty() && target != null) {
      for (Map.Entry<String, String> entry : src.entrySet()) {
        target.put(entry.getKey().toLowerCase(), entry.getValue());
      }
    }
  }

  /**
   * Performs a blocking download on the calling thread through the manager's Retrofit client.
   * Status and message are set from any response, but headers, stream and length only when a body
   * exists. Errors are logged and leave stream null, so nothing further happens.
   */
  private void downloadResource(
      final String url, final ServiceConfig serviceConfig, final ResourceResponse result) {
    InputStream stream = null;
    final Map<String, String> headers = new HashMap<>();

    long stamp = -1;
    // retrofit中负责网络请求的方法
      OfflineManager offlineManager = OfflineManager.getExisting();
      try {
        Api api = offlineManager.getRetrofit().create(Api.class);
        Response<ResponseBody> rsp = api.load(url).execute();
        result.status = rsp.code();
        String message = rsp.message();
        result.message = message != null ? message : "unknown";

        ResponseBody body = rsp.body();
        if (body != null) {
          // get time
          stamp = System.currentTimeMillis();
          // headers
          List<Header> list = rsp.headers();
          if (list != null) {
            for (Header item : list) {
              // Header names are kept as sent, not lowercased, and a repeated header keeps its
              // last value.
              headers.put(item.getName(), item.getValue());
            }
          }
          result.headers = headers;
          // InputStream
          stream = body.source();
          result.contentLength = body.contentLength();
        }
      } catch (Throwable e) {
        if (OfflineManager.debugLogging) Log.e(OfflineManager.LOG_TAG, "retrofitDownload", e);
      }
    if (stream == null) return;

    // Only 2xx bodies are cached. The stream is teed, and once it is fully read without error the
    // copied bytes are saved with a CacheInfo built from scope, URL, noQuery flag, headers and
    // receive time. Other statuses pass the body through uncached.
    if (result.status >= 200 && result.status < 300) {
      // scope
      final String scope = serviceConfig.scope;
      // noQuery
      final boolean isNoQuery = serviceConfig.noQuery;
      final long finalStamp = stamp;
      result.stream =
          new TeeInputStream(
              stream,
              null,
              new TeeInputStream.Callback2() {
                // Built when the callback object is created, before any bytes are read, using the
                // headers map filled above.
                CacheInfo info =
                    new CacheInfo.Builder()
                        .setScope(scope)
                        .setUrl(url, isNoQuery)
                        .setHeaders(headers)
                        .setStamp(finalStamp)
                        .build();

                @Override
                public void onComplete(boolean success, ByteArrayOutputStream stream) {
                  if (success) {
                    // hitCount is raised once before the bytes are saved.
                    info.hitCount++;
                    OffBundleManager.saveResource(
                        new ByteArrayInputStream(stream.toByteArray()), info);
                  }
                }
              });
    } else {
      result.stream = stream;
    }
  }

  /**
   * 注册一个页面的离线包策略，可多次调用刷新策略
   *
   * <p>注册在后台线程执行，callback 不会立即被调用
   *
   * @param url 需要离线的页面
   * @param configUrl 策略配置的地址
   */
  public void registerUrl(String url, String configUrl, ResultCallback callback) {
    // check main
    if (TextUtils.isEmpty(mainUrl)) {
      // Checks run in this order: main URL, scope prefix, config URL, scheme. Each is reported
      // synchronously with its own code, and only a request that passes all of them reaches the
      // background fetch.
      if (callback != null) callback.onResult(url, ResultCallback.CODE_ERROR, "main doc null");
      return;
    }
    // check scope
    if (TextUtils.isEmpty(url) || !mainUrl.startsWith(url)) {
      if (callback != null) callback.onResult(url, ResultCallback.CODE_SCOPE_ILLEGAL, "scope illegal");
      return;
    }
    // check config url
    if (TextUtils.isEmpty(configUrl)) {
      if (callback != null) callback.onResult(url, ResultCallback.CODE_CONFIG_URL_EMPTY, "configure url empty");
      return;
    }
    try {
      // check scheme
      Uri srcUri = Uri.parse(url);
      String scheme = srcUri.getScheme();
      boolean allowed = false;
      // The scheme comparison is exact, so a relative URL with no scheme is refused.
      for (String e : allowedSchemes) {
        if (e.equals(scheme)) {
          allowed = true;
          break;
        }
      }

      if (!allowed) {
        if (callback != null) callback.onResult(url, ResultCallback.CODE_SCHEME_FORBIDDEN, "scheme forbidden");
        return;
      }

      //real registration
      OfflineManager.getExisting().fetchAndRegister(url, configUrl, callback);
    } catch (Exception e) {
      if (OfflineManager.debugLogging) Log.e(OfflineManager.LOG_TAG, "register, err", e);
      if (callback != null) callback.onResult(url, ResultCallback.CODE_ERROR, e.getMessage());
    }
  }

  /**
   * A FileInputStream that releases its file's read count on close. The AtomicBoolean ensures that
   * repeated closes release it only once.
   */
  private static class CacheFileStream extends FileInputStream {
    File file;
    AtomicBoolean closed = new AtomicBoolean(false);

    CacheFileStream(File file) throws FileNotFoundException {
      super(file);
      this.file = file;
    }

    @Override
    public void close() throws IOException {
      super.close();
      if (closed.compareAndSet(false, true)) {
        ResourceLocks.updateReadCount(file.getName(), false);
      }
    }
  }
}
