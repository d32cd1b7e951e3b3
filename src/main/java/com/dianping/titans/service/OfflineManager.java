/*
 * Keeps the process-wide offline configuration. A lazily created singleton holds a Retrofit
 * client, a config store keyed by scope URL, and one OfflineResourceHandler per WebView.
 * registerScope and fetchAndRegister write per-scope ServiceConfig lists through updateScope, and
 * fetchGlobalConfig writes a list under the GlobalConfig key when the singleton is created.
 * matchConfig, called by the handlers, reads these lists back to pick a config for a request,
 * while refreshUrl and refreshAll drop a scope's config and cached files. getExisting returns
 * non-null only after init has succeeded, which getInstance and getStateFor both arrange.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meituan.android.cipstorage.h0;
import com.meituan.android.cipstorage.q;
import com.meituan.android.cipstorage.u;
import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.KnbSwitches;
import com.sankuai.meituan.android.knb.ThreadManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class OfflineManager {

  public static final String LOG_TAG = "knb_sw";

  /**
   * Volatile so that a toggle from any thread is seen by request threads. It guards the debug logs
   * here and in OfflineResourceHandler, and in the handler it also gates the report upload.
   */
  public static volatile boolean debugLogging;

  /**
   * Storage key for the global config list. getScopeNames skips it so it is never treated as a
   * page scope, and matchConfig tries it only after every page scope.
   */
  private static final String GLOBAL_CONFIG_SCOPE = "GlobalConfig";

  private static final String BASE_URL = "http://i.example";

  private static final String GLOBAL_CONFIG_URL = "https://portal.example/knb/sw/global";

  private static final String STORAGE_NAME = "s_config";

  /**
   * Volatile for the double-checked creation in init. It stays null until init receives a non-null
   * context.
   */
  private static volatile OfflineManager instance;

  static OfflineManager getExisting() {
    return instance;
  }

  /**
   * One handler per WebView, read and written only under lock. The weak keys let an entry go once
   * its WebView is no longer strongly reachable.
   */
  private final Map<WebView, OfflineResourceHandler> webViewStates = new WeakHashMap<>();

  private final Object lock = new Object();

  /**
   * Maps a scope to the group names that refreshAll compares against. It is guarded by
   * synchronizing on the map itself.
   */
  private final Map<String, List<String>> scopeDomains = new HashMap<>();

  private Context appContext;

  private Retrofit retrofit;

  private q storage;

  private OfflineManager(Context context) {
    this.appContext = context.getApplicationContext();
    // config storage
    this.storage = q.a(context, STORAGE_NAME);
    // The first factory serializes JSONObject request bodies as UTF-8 JSON, and a null object
    // gives an empty body. For any other type it returns null, so Retrofit falls through to the
    // Gson factory.
    retrofit =
        new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .callFactory(UrlConnectionCallFactory.create())
            // JSONObject request
            .addConverterFactory(
                new Converter.Factory() {
                  @Override
                  public Converter<JSONObject, RequestBody> requestBodyConverter(
                      Type type,
                      Annotation[] parameterAnnotations,
                      Annotation[] methodAnnotations,
                      Retrofit retrofit) {
                    if (type == JSONObject.class) {
                      return new Converter<JSONObject, RequestBody>() {
                        @Override
                        public RequestBody convert(JSONObject value) throws IOException {
                          byte[] bytes = value == null ? new byte[0] : value.toString().getBytes("UTF-8");
                          return RequestBodyBuilder.build(bytes, "application/json; charset=UTF-8");
                        }
                      };
                    }
                    return null;
                  }
                })
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .build();
  }

  private Set<String> getScopeNames() {
    Set<String> names = new TreeSet<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
          return o2.compareTo(o1);
        }
      });

    Map<String, ?> keys = storage.c(u.c);

    for (String k : keys.keySet()) {
      if (GLOBAL_CONFIG_SCOPE.equals(k)) continue;
      try {
        names.add(k);
      } catch (Exception e) {
        if (OfflineManager.debugLogging) Log.e(OfflineManager.LOG_TAG, null, e);
      }
    }
    return names;
  }

  /**
   * fetching global cfg data
   */
  private void fetchGlobalConfig() {
    // Sent asynchronously. A failure is only logged, and on response the body is passed to storage
    // under GlobalConfig as it arrives.
    Api api = retrofit.create(Api.class);
    Call<List<ServiceConfig>> call = api.getServiceConfig(GLOBAL_CONFIG_URL);
    call.enqueue(new Callback<List<ServiceConfig>>() {
      @Override
      public void onFailure(Call<List<ServiceConfig>> call, Throwable t) {
        if (debugLogging) android.util.Log.e(LOG_TAG, "swm onFailure", t);
      }

      @Override
      public void onResponse(
          Call<List<ServiceConfig>> call, Response<List<ServiceConfig>> response) {
        try {
          storage.a(
              GLOBAL_CONFIG_SCOPE,
              response.body(),
              new ServiceConfigListCodec(),
              new h0<List<ServiceConfig>>() {
                @Override
                public void a(
                    boolean success,
                    String requestId,
                    u type,
                    String invokeKey,
                    List<ServiceConfig> data) {
                }

                @Override
                public void a(boolean success, String requestId, u type, String invokeKey) {
                }
              }, u.c);
        } catch (Exception e) {
          if (debugLogging) Log.e(LOG_TAG, "swm global onResponse", e);
        }
      }
    });

    // trimCache runs right after enqueueing and does not wait for the response.
    OffBundleManager.trimCache(appContext);
  }

  Retrofit getRetrofit() {
    return retrofit;
  }

  /**
   * Creates the singleton once under the class lock and starts the global config fetch; a null
   * context leaves it uncreated. KnbSwitches is initialized on any call that finds it
   * uninitialized. Returns whether the singleton exists, so callers use the result as a readiness
   * check.
   */
  static boolean init(Context context) {
    if (instance == null) {
      synchronized (OfflineManager.class) {
        if (instance == null && context != null) {
          instance = new OfflineManager(context);
          instance.fetchGlobalConfig();
        }
      }
    }

    if (!KnbSwitches.isInitialized()) {
      KnbSwitches.init(context);
    }

    return instance != null;
  }

  /**
   * Returns null when no instance exists and init with this context cannot create one.
   */
  public static OfflineManager getInstance(Context context) {
    if (instance == null && !init(context)) return null;
    return instance;
  }

  private boolean updateScope(String strategy, List<ServiceConfig> serviceWorkers) {
    if (debugLogging) {
      Log.d(LOG_TAG, "usc: " + strategy + "\n" + serviceWorkers);
    }
    if (TextUtils.isEmpty(strategy)) return false;

    if (serviceWorkers == null || serviceWorkers.isEmpty()) {
      // 删除策略
      storage.c(strategy, u.c);
    } else {
      // 注册策略的时候，如果没有填 scope 信息，默认使用策略url
      for (ServiceConfig worker : serviceWorkers) {
        if (TextUtils.isEmpty(worker.scope)) worker.scope = strategy;
      }

      /** 保存离线策略的key是config的scope */
      storage.a(strategy, serviceWorkers, new ServiceConfigListCodec(), u.c);
    }
    return true;
  }

  /**
   * Initializes the manager from the WebView's context if needed, then returns the existing
   * handler or creates one. The lookup and the put share the lock, so two threads asking for the
   * same WebView get the same handler. A null WebView or a failed init gives null.
   */
  public static OfflineResourceHandler getStateFor(WebView webView) {
    if (webView == null || !init(webView.getContext())) {
      if (debugLogging) Log.e(LOG_TAG, "state error", new Exception());
      return null;
    }

    OfflineManager offlineManager = getExisting();
    synchronized (offlineManager.lock) {
      OfflineResourceHandler state = offlineManager.webViewStates.get(webView);
      if (state != null) return state;

      state = new OfflineResourceHandler();
      offlineManager.webViewStates.put(webView, state);
      return state;
    }
  }

  /**
   * 释放 WebView 从 State 的关联. 一般情况下无须主动调用，但 WebView 不及时 destroy 的情景下（如 List 之类的)，可能
   * 需要此调用以避免内存泄漏
   *
   * @param webView 页面
   */
  public static void releaseWebView(WebView webView) {

    if (webView == null) {
      return;
    }

    OfflineManager offlineManager = getExisting();
    if (offlineManager == null) {
      return;
    }

    // flush resource usage
    CacheManager cacheManager = CacheManager.getInstance();

    // Scope usage is flushed and the bundle cache trimmed before the mapping is dropped. The lock
    // is held only for the removal.
    cacheManager.saveScopeUsage();

    OffBundleManager.trimCache(offlineManager.getContext());

    synchronized (offlineManager.lock) {
      offlineManager.webViewStates.remove(webView);
    }
  }

  Context getContext() {
    return appContext;
  }

  /**
   * 设置 scope 对应的列表，refreshAll 时与离线包的 group 比对
   *
   * @param scope   scope
   * @param domains 用于比对的列表
   */
  public void setScopeDomains(String scope, List<String> domains) {
    // Empty scopes are ignored. A null domains list is stored, but refreshAll never refreshes that
    // scope.
    if (TextUtils.isEmpty(scope)) {
      return;
    }
    synchronized (scopeDomains) {
      scopeDomains.put(scope, domains);
    }
  }

  /**
   * 注册一个离线策略, 会即时生效
   *
   * @param url           策略
   * @param serviceWorker worker列表
   */
  public boolean registerScope(String url, List<ServiceConfig> serviceWorker) {
    try {
      // The offline switch defaults to on when unset. With it off, nothing is written and false is
      // returned.
      if (!KnbSwitches.isSwitchOn("switch_using_offline", true)) {
        return false;
      }

      if (debugLogging) {
        Log.d(LOG_TAG, "rg: " + url + " - " + serviceWorker, new Exception());
      }

      // 空字符串也算在内
      if (TextUtils.isEmpty(url)) return false;

      // Its return value is ignored because its only false case, an empty URL, was already
      // rejected above.
      updateScope(url, serviceWorker);
      return true;
    } catch (Throwable t) {
      // In debuggable builds any error is rethrown. Otherwise it is swallowed and false is
      // returned.
      if (KnbFacade.isDebuggable()) throw t;
    }
    return false;
  }

  /**
   * Runs on a ThreadManager worker, so the blocking execute stays off the caller's thread and the
   * callback fires from that worker. A null body gives CODE_NO_CONFIG, registerScope's result maps
   * to CODE_SUCCESS or CODE_ERROR, and any exception gives CODE_ERROR with its message.
   */
  void fetchAndRegister(
          final String url, final String configUrl, final OfflineResourceHandler.ResultCallback callback) {
    ThreadManager.getInstance()
        .execute(
            new Runnable() {
              @Override
              public void run() {
                try {
                  Api api = retrofit.create(Api.class);
                  Call<List<ServiceConfig>> call = api.getServiceConfig(configUrl);
                  Response<List<ServiceConfig>> response = call.execute();
                  List<ServiceConfig> configs = response.body();
                  if (null == configs) {
                    if (callback != null) {
                      callback.onResult(
                          url, OfflineResourceHandler.ResultCallback.CODE_NO_CONFIG, "no config found");
                    }
                  } else {
                    boolean registered = registerScope(url, configs);
                    if (callback != null)
                      callback.onResult(
                          url,
                          registered
                              ? OfflineResourceHandler.ResultCallback.CODE_SUCCESS
                              : OfflineResourceHandler.ResultCallback.CODE_ERROR,
                          registered ? "succeed" : "register failed");
                  }
                } catch (Exception e) {
                  if (OfflineManager.debugLogging)
                    Log.e(OfflineManager.LOG_TAG, "register.run, ", e);
                  if (callback != null)
                    callback.onResult(
                        url, OfflineResourceHandler.ResultCallback.CODE_ERROR, e.getMessage());
                }
              }
            });
  }

  /**
   * 刷新url(url上的缓存，而不是url的配置)
   */
  public boolean refreshUrl(String url) {
    // Steps run in this order: the scope's config list goes first through updateScope's empty-list
    // path, then its cached responses, its bundle info, and its bundle files. Unlike
    // registerScope, every Throwable ends in false, even in debuggable builds.
    try {
      if (!KnbSwitches.isSwitchOn("switch_using_offline", true)) {
        return false;
      }

      if (debugLogging) {
        Log.d(LOG_TAG, "ur: " + url, new Exception());
      }

      // 空字符串也算在内
      if (TextUtils.isEmpty(url)) return false;

      // invalidate策略
      updateScope(url, null);

      // 1，删除 sw 缓存
      CacheManager.getInstance().removeSwCache(url);

      // 2，删除离线包相关的信息和文件
      CacheManager.getInstance().removeBundleInfo(url);
      OffBundleManager.clearScope(url);
      return true;
    } catch (Throwable e) {
      return false;
    }
  }

  /**
   * 获得config和对应scope，包括GlobalConfig的
   *
   * @param url 请求的 url
   * @param mainPage 页面的 main url
   * @return scope 与匹配的 config，未匹配时为 null
   */
  @Nullable
  Pair<String, ServiceConfig> matchConfig(@NonNull String url, String mainPage) {
    // Without a main page no page scope can qualify, so only the global configs are tried.
    boolean hasMainPage = !TextUtils.isEmpty(mainPage);

    // 优先查找scope准备匹配的componentScope
    Set<String> scopes = getScopeNames();
    List<String> prepared = new ArrayList<>();
    for (String scope : scopes) {
      boolean scopeMatch = hasMainPage && mainPage.startsWith(scope);
      if (scopeMatch) {
        prepared.add(scope);
      }
    }

    // 查找所有匹配url基本路径的config
    for (String configScope : prepared) {

      // 获取配置
      List<ServiceConfig> configs =
          storage.a(configScope, new ServiceConfigListCodec(), u.c);
      if (configs == null) continue;
      for (ServiceConfig serviceConfig : configs) {
        // The first config that matches wins, so the order of configs within a scope's list
        // decides the result.
        if (serviceConfig.match(url)) {
          return Pair.create(configScope, serviceConfig);
        }
      }
    }

    // 仍然没有取到配置的才走一下全局配置
    List<ServiceConfig> finalPart =
        storage.a(
            GLOBAL_CONFIG_SCOPE,
            new ServiceConfigListCodec(),
            u.c);
    if (finalPart == null) return null;
    for (ServiceConfig globalConfig : finalPart) {
      if (globalConfig.match(url)) {
        // The returned scope name is GlobalConfig itself, which interceptRequest then passes to
        // touchScope.
        return Pair.create(GLOBAL_CONFIG_SCOPE, globalConfig);
      }
    }

    return null;
  }

  /**
   * 刷新所有url
   */
  public void refreshAll() {
    // Copying under the lock lets the background tasks iterate without holding scopeDomains.
    Map<String, List<String>> copy;
    synchronized (scopeDomains) {
      copy = new HashMap<>(scopeDomains);
    }
    Iterator<Map.Entry<String, List<String>>> it = copy.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<String, List<String>> entry = it.next();
      final String key = entry.getKey();
      final List<String> value = entry.getValue();
      ThreadManager.getInstance()
          .execute(
              new Runnable() {
                @Override
                public void run() {
                  // Each scope's check runs as its own background task, and the scope is refreshed
                  // only when its bundle's group is in the list. For example, domains ["g1","g2"]
                  // with group "g2" refreshes it, while a missing bundle or a null list does
                  // nothing.
                  BundleInfo info = OffBundleManager.getBundleInfo(key);
                  if (info == null) return;
                  if (value != null) {
                    if (value.contains(info.group)) {
                      refreshUrl(key);
                    }
                  }
                }
              });
    }
  }
}
