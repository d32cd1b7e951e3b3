/*
 * Builds and holds the app's shared Retrofit setup and hands out service implementations from it.
 * The constructor creates an OkHttp client with header and response-verify interceptors, then a
 * Retrofit instance whose calls pass through a request-modifying call factory and whose Rx return
 * types are wrapped by an error-reporting call adapter. getInstance lazily creates the shared
 * instance from the configured base URL; createService and createRxService build interfaces on it,
 * and getHttpCache lazily builds a disk-backed RxCache provider.
 */
package cn.quavedex.dxs.network;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.cache.http.HttpCacheProviders;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.network.calladapter.ErrorHandlingCallAdapterFactory;
import cn.quavedex.dxs.network.custom.ApiErrorHandler;
import cn.quavedex.dxs.network.custom.PassThroughRequestProcessor;

import cn.quavedex.dxs.network.custom.interceptor.RequestHeaderInterceptor;
import cn.quavedex.dxs.network.custom.interceptor.ResponseVerifyInterceptor;
import cn.quavedex.dxs.util.file.StorageUtils;

import io.reactivex.Observable;
import io.rx_cache2.internal.RxCache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor's writes are visible.
     */
    private static volatile NetworkManager instance;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    private final RequestModifier requestModifier;
    private HttpCacheProviders httpCache;

    /**
     * The unsynchronized first check keeps the common path lock-free; the second check inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    private NetworkManager() {
        this(ServerConfig.getBaseUrlIfSet());
    }

    /**
     * Public, so a manager can be built for another base URL; such an instance is separate from
     * the shared one returned by getInstance.
     */
    public NetworkManager(final String baseUrl) {
        this.okHttpClient = createOkHttpClient();
        // Retrofit asks the error-handling factory for each service method's adapter, which uses
        // Schedulers.io() as the default subscribe scheduler and ApiErrorHandler as listener;
        // callFactory makes every call go through RequestInterceptingCallFactory before reaching
        // the OkHttp client.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create(io.reactivex.schedulers.Schedulers.io(), new ApiErrorHandler()))
                .callFactory(new RequestInterceptingCallFactory());
        this.retrofit = builder.build();
        // Assigned after Retrofit is built; that order works because the call factory reads
        // requestModifier only when a call is made, not at build time.
        this.requestModifier = new PassThroughRequestProcessor();
    }

    @com.sankuai.waimai.metrics.annotation.a
    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order added, so RequestHeaderInterceptor sees the
        // outgoing request before ResponseVerifyInterceptor, and ResponseVerifyInterceptor sees
        // the response first on the way back.
        builder.addInterceptor(new RequestHeaderInterceptor());
        builder.addInterceptor(new ResponseVerifyInterceptor());

        com.meituan.metrics.traffic.reflection.OkHttpTrafficHook.install(builder);

        // Only the connect timeout comes from ServerConfig; read and write timeouts keep OkHttp's
        // defaults.
        builder.connectTimeout(ServerConfig.requestTimeoutMillis, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    /**
     * Nothing is cached here; each call asks Retrofit for a new implementation of the interface.
     */
    public <T> T createService(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Built on the first call and reused afterwards; stale cached data is returned when the loader
     * cannot supply fresh data, and entries are persisted with Gson in the app's disk cache
     * directory.
     */
    public HttpCacheProviders getHttpCache() {
        if (httpCache == null) {
            httpCache = new RxCache.Builder()
                .useExpiredDataIfLoaderNotAvailable(true)
                .persistence(StorageUtils.getDiskCacheDir(DxsApplication.getInstance()), new io.victoralbertos.jolyglot.GsonSpeaker())
                .using(HttpCacheProviders.class);
        }

        return httpCache;
    }

    /**
     * Inner class so it can read the enclosing manager's requestModifier and okHttpClient at the
     * moment each call is created.
     */
    private class RequestInterceptingCallFactory implements okhttp3.Call.Factory {
        @Override
        public okhttp3.Call newCall(Request request) {
            // If the modifier returns null the original request is sent; with no modifier the
            // request goes straight to the OkHttp client.
            if (NetworkManager.this.requestModifier != null) {
                // 自定义请求修改器, 自定义自己的请求拦截器(而不是Okhttp用的Interceptor)
                final Request modReq = NetworkManager.this.requestModifier.modifyRequest(request);
                if (modReq != null)
                    request = modReq;
            }
            return NetworkManager.this.okHttpClient.newCall(request);
        }
    }

    /**
     * Returns a proxy that, on every method call, forwards to a Retrofit service for the same
     * interface; only methods returning Observable or Call are forwarded, so every other method of
     * the proxy yields null.
     */
    @SuppressWarnings("unchecked")
    public static <I> I createRxService(final Class<I> reqInfClass) {
        return (I) Proxy.newProxyInstance(
                reqInfClass.getClassLoader(),
                new Class[]{reqInfClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Looked up per invocation, so each call uses the shared manager's
                        // Retrofit and builds a fresh service implementation.
                        Object request = NetworkManager.getInstance().createService(reqInfClass);
                        if (request != null) {
                            try {
                                // Observable results get subscribeOn with the same scheduler given to the
                                // call adapter factory; Call results pass through unchanged; any
                                // other return type yields null.
                                if (method.getReturnType() == Observable.class) {
                                    Observable retObs = (Observable) method.invoke(request, args);
                                    // A null Observable from the service method falls through to
                                    // the final return null.
                                    if (retObs != null) {
                                        return retObs.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                    }
                                } else if (method.getReturnType() == Call.class) {
                                    return method.invoke(request, args);
                                }
                            } catch (ClassCastException e) {
                                // A ClassCastException from the forwarded call is only logged; the
                                // proxy then returns null.
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                });
    }
}
