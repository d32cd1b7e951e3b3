/*
 * Fetches named config payloads through Horn and keeps the last good JSON-object text per key in a
 * process-wide map. It turns that text into typed models with a Gson that only reads @Expose
 * fields. init starts Horn once. loadConfig first replays Horn's local copy, then pulls fresh data
 * through KnbSwitches with common client params, and stores each successful result. getConfig and
 * getTitansConfig only read the map, so they return the fallback until loadConfig has stored that
 * key. For the webview key, the payload is narrowed to its titans20 entry before it is stored or
 * handed to the callback.
 */
package com.sankuai.titans.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.meituan.android.knb.KnbSwitches;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigManager {

    /**
     * These codes are handed to LoadCallback.onResult: 0 for a local cache hit or a successful
     * pull, and -1 when the pull reports failure.
     */
    public static final int SUCCESS_CODE = 0;

    public static final int FAILURE_CODE = -1;

    /**
     * For the webview key, a non-empty titans20 value inside the payload replaces the whole
     * payload.
     */
    private static final String TITANS20_KEY = "titans20";

    private static final String WEBVIEW_KEY = "webview";

    /**
     * Maps a key to raw JSON text. Every read and write locks on the map itself, and only text
     * that parses as a JSON object is stored.
     */
    private static final Map<String, String> cache = new HashMap<>();

    /**
     * The value is parsed only as a check. Text that is not a JSON object, such as an array [1,2]
     * or plain words, is dropped, and any earlier entry for the key stays.
     */
    private static void saveToCache(String key, String value) {
        JSONObject json = null;
        try {
            json = new JSONObject(value);
        } catch (Throwable e) {

        }
        if (json == null) {
            return;
        }
        synchronized (cache) {
            cache.put(key, value);
        }
    }

    /**
     * Returns a new map and leaves the caller's map untouched. source and titansVersion are put
     * after the copy, so they override caller keys with the same name. Null params yield just
     * those two entries.
     */
    public static Map<String, Object> withCommonParams(Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        result.put("source", "client");
        result.put("titansVersion", BuildConfig.VERSION_NAME);
        return result;
    }

    private static volatile Gson gson = null;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (ConfigManager.class) {
                if (gson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.excludeFieldsWithoutExposeAnnotation();
                    gson = builder.create();
                }
            }
        }
        return gson;
    }

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * getAndSet flips the flag atomically, so only the first call reaches Horn.init, even when
     * calls run concurrently. The flag is set before Horn.init runs.
     */
    public static void init(Context context) {
        if (initialized.getAndSet(true)) {
            return;
        }
        Horn.init(context);
    }

    public static void loadConfig(final String key, Map<String, Object> params) {
        loadConfig(key, params, null);
    }

    /**
     * The callback can fire twice. It fires first synchronously with SUCCESS_CODE when Horn
     * already holds cached text, and again when the pull completes.
     */
    public static void loadConfig(final String key, Map<String, Object> params,
                                  final LoadCallback callback) {
        HornCallback hornCallback = new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                // Unwraps a payload such as {"titans20":{"enabled":true}} to {"enabled":true}.
                // optString also returns a nested object's JSON text. Payloads that don't parse,
                // or that lack titans20, pass through unchanged.
                if (WEBVIEW_KEY.equals(key)) {
                    try {
                        JSONObject raw = new JSONObject(s);
                        String target = raw.optString(TITANS20_KEY);
                        if (!TextUtils.isEmpty(target)) {
                            s = target;
                        }
                    } catch (Throwable e) {
                    }
                }
                // The callback also sees failures, with FAILURE_CODE and whatever text came back.
                // Only successful pulls reach the cache.
                if (callback != null) {
                    callback.onResult(b ? SUCCESS_CODE : FAILURE_CODE, s);
                }
                if (!b) {
                    return;
                }
                saveToCache(key, s);
            }
        };
        // Applies the same unwrap as the callback to Horn's stored copy, so the map is filled
        // before the pull is started.
        String cached = Horn.accessCache(key);
        if (!TextUtils.isEmpty(cached)) {
            if (WEBVIEW_KEY.equals(key)) {
                try {
                    JSONObject raw = new JSONObject(cached);
                    String target = raw.optString(TITANS20_KEY);
                    if (!TextUtils.isEmpty(target)) {
                        cached = target;
                    }
                } catch (Throwable e) {
                }
            }
            saveToCache(key, cached);
            if (callback != null) {
                callback.onResult(ConfigManager.SUCCESS_CODE, cached);
            }
        }
        // The pull receives the caller's params merged with source and titansVersion.
        KnbSwitches.pullConfig(key, hornCallback, withCommonParams(params));
    }

    interface LoadCallback {
        void onResult(int code, String result);
    }

    /**
     * Returns null when nothing has been stored for the key.
     */
    public static String getCachedConfig(String key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }

    /**
     * An empty or absent cache entry yields the fallback, and so does JSON that Gson rejects with
     * JsonSyntaxException. A cached {} gives a new instance holding its field defaults, not the
     * fallback.
     */
    public static <T> T getConfig(String key, Class<T> clazz, T fallback) {
        try {
            String ret = getCachedConfig(key);
            if (TextUtils.isEmpty(ret)) {
                return fallback;
            }
            return getGson().fromJson(ret, clazz);
        } catch (JsonSyntaxException e) {
            return fallback;
        }
    }

    /**
     * A fresh default TitansConfig is built as the fallback on every call, so one caller changing
     * the fallback affects no other caller.
     */
    public static TitansConfig getTitansConfig() {
        return getConfig(WEBVIEW_KEY, TitansConfig.class, new TitansConfig());
    }
}
