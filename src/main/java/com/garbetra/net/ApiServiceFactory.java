/*
 * Builds Retrofit service proxies that parse JSON with Gson and run RxJava2 calls on the io
 * scheduler, and keeps them in a static map keyed by service interface. configure or setBaseUrl
 * sets the default base URL and call factory, which the one-argument createService relies on, so
 * they must run before it. Every createService overload funnels into the synchronized
 * four-argument one, and createFromConfig takes its arguments from an ApiConfig instance.
 */
package com.garbetra.net;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {
    private static String baseUrl;
    private static Call.Factory callFactory;
    /**
     * Keyed only by service class, so a later request for the same interface gets the first proxy
     * even if its base URL or call factory differ.
     */
    private static HashMap<Class<?>, Object> serviceCache = new HashMap<>();

    public static void setBaseUrl(String baseUrl) {
        // Also resets the default call factory to null, so the next build without its own factory
        // creates a fresh OkHttpClient.
        configure(baseUrl, null);
    }

    public static <C extends ApiConfig, T> T createFromConfig(Class<C> configClass) {
        T result;
        ApiConfig config;
        try {
            // Needs an accessible no-argument constructor; any failure here, including one thrown
            // by that constructor, ends in the IllegalStateException below.
            config = configClass.newInstance();
        } catch (Throwable e) {
            config = null;
        }
        if (config != null) {
            result = (T) createService(config.getBaseUrl(), config.getServiceClass(), config.getCallFactory(), config.shouldCache());

        } else {
            throw new IllegalStateException("Wrong api configuration for:" + configClass.getName());
        }
        return result;
    }

    public static void configure(String baseUrl, Call.Factory callFactory) {
        ApiServiceFactory.baseUrl = baseUrl;
        ApiServiceFactory.callFactory = callFactory;
    }

    /**
     * Clear cached retrofit services.
     */
    public synchronized static void clearCache() {
        serviceCache.clear();
    }

    public static <T> T createService(Class<T> serviceClass) {
        return createService(baseUrl, serviceClass);
    }

    public static <T> T createService(String baseUrl, Class<T> serviceClass) {
        return createService(baseUrl, serviceClass, null);
    }

    public static <T> T createService(String baseUrl, Class<T> serviceClass, Call.Factory callFactory) {
        return createService(baseUrl, serviceClass, callFactory, true);
    }

    public synchronized static <T> T createService(String baseUrl, Class<T> serviceClass, Call.Factory callFactory, boolean cache) {
        // The cache is checked even when cache is false; that flag only decides whether a newly
        // built proxy is stored.
        T cached = cast(serviceCache.get(serviceClass));
        if (cached != null) {
            return cached;
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
        if (callFactory != null) {
            builder = builder.callFactory(callFactory);
        } else {
            if (ApiServiceFactory.callFactory == null) {
                // Created once and kept in the static field, so every later build without its own
                // factory shares this client.
                ApiServiceFactory.callFactory = new OkHttpClient();
            }
            builder.callFactory(ApiServiceFactory.callFactory);
        }
        T carrier = builder.build().create(serviceClass);
        if (cache) {
            serviceCache.put(serviceClass, carrier);
        }
        return carrier;
    }

    private static<T> T cast(Object obj) {
        return (T)obj;
    }
}
