/*
 * Holds the shared services the model layer reads: a DAO session, preferences, HTTP client,
 * notifier, the cacheHandler and errorHandler objects, and a Gson provider. Values are written
 * through static setters and read through the ModelEnvironment getters on the single instance from
 * getInstance(). All fields are static, so every reader sees the latest setter call. Nothing is
 * set by default, so each getter returns null until its setter has run, and startup code must call
 * the setters before anything reads them.
 */
package com.sankuai.model;

import android.content.SharedPreferences;

import com.sankuai.model.notify.Notifier;

import org.apache.http.client.HttpClient;

public class ModelConfig implements ModelEnvironment {

    private static de.greenrobot.dao.c daoSession;

    private static SharedPreferences preferences;

    private static HttpClient httpClient;

    private static Notifier notifier;

    private static ImageItemProcessor cacheHandler;

    private static GlideImageLoader errorHandler;

    private static GsonProvider gsonProvider;

   private ModelConfig() {
       super();
   }

    public static void setPreferences(SharedPreferences preferences) {
        ModelConfig.preferences = preferences;
    }

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final ModelConfig INSTANCE = new ModelConfig();

    public static ModelConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public de.greenrobot.dao.c getDaoSession() {
        return daoSession;
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public HttpClient getHttpClient() {
        return httpClient;
    }

    @Override
    public ImageItemProcessor getCacheHandler() {
        return cacheHandler;
    }

    @Override
    public GlideImageLoader getErrorHandler() {
        return errorHandler;
    }

    public static void setDaoSession(de.greenrobot.dao.c daoSession) {
        ModelConfig.daoSession = daoSession;
    }

    public static void setHttpClient(HttpClient httpClient) {
        ModelConfig.httpClient = httpClient;
    }

    @Override
    public GsonProvider getGsonProvider() {
        return gsonProvider;
    }

    @Override
    public Notifier getNotifier() {
        return notifier;
    }

    public static void setNotifier(Notifier notifier) {
        ModelConfig.notifier = notifier;
    }

    public static void setGsonProvider(GsonProvider gsonProvider) {
        ModelConfig.gsonProvider = gsonProvider;
    }

    public static void setCacheHandler(ImageItemProcessor cacheHandler) {
        ModelConfig.cacheHandler = cacheHandler;
    }

    public static void setErrorHandler(GlideImageLoader errorHandler) {
        ModelConfig.errorHandler = errorHandler;
    }
}
