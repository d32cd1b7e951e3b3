/*
 * Decorates outgoing requests whose URL contains "dxs-api" or "ces-web". It adds a source header,
 * a cookie with the login token and the stored report value, the hotel id and a sanitized
 * User-Agent. In direct-IP mode it swaps the hostname for an IP from HttpDnsManager and keeps the
 * real name in a host header. It then stores the rewritten request in the original request's tag
 * so ApiErrorHandler can track timeouts on it. Other URLs pass through unchanged.
 */
package cn.quavedex.dxs.network.custom.interceptor;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebSettings;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.net.httpdns.HttpDnsManager;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor {

    /**
     * Read once from ServerConfig when the class loads; because it is public and static, it can be
     * switched at runtime for every instance.
     */
    public static boolean debugLogEnabled = ServerConfig.debugEnabled;

    /**
     * IP URLs that ApiErrorHandler saw time out twice; a URL listed here is never used as an IP
     * rewrite again. Copy-on-write lets the error handler add entries while interceptor threads
     * call contains() without locking.
     */
    public static List<String> hostFallbackUrls = new CopyOnWriteArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Only reflection failures are caught. They are printed, and the request built so far,
        // rewritten or not, is still sent.
        try {
            String url = chain.request().url().url().toExternalForm();
            if (StringUtils.isNotEmpty(url) && (url.contains("dxs-api") || url.contains("ces-web"
            ))) {
                String userToken = LoginSession.getToken(DxsApplication.getInstance());
                String hotelId = LoginSession.getHotelId(DxsApplication.getInstance());
                LoginSession.getLoginInfo(DxsApplication.getInstance());
                // addHeader appends rather than replaces, so a header that the caller already set
                // under the same name is sent twice.
                Request.Builder builder = chain.request().newBuilder()
                        .addHeader("APP-SOURCE-HEADER-KEY", "ANDROID");

                addAuthHeaders(builder, userToken);
                if (StringUtils.isNotEmpty(hotelId)) {
                    builder.addHeader("HOTELID-HEADER-KEY", hotelId);
                }
                builder.addHeader("User-Agent", buildUserAgent() + " QuavedexDxs/" + AppUtils2.getVersionName(DxsApplication.getInstance()));

                Uri uri = Uri.parse(url);
                boolean hasHost = false;
                // Rewrites only when the host is still a name. An empty resolution, or a resolved
                // URL already in hostFallbackUrls, keeps the hostname URL.
                if (ServerConfig.useDirectIp && !HttpDnsManager.isIpAddress(uri.getHost())) {
                    String ipUrl = HttpDnsManager.resolveUrl(url);
                    if (StringUtils.isNotEmpty(ipUrl) && !hostFallbackUrls.contains(ipUrl)) {
                        builder.url(ipUrl)
                                .addHeader("host", uri.getHost());
                        hasHost = true;
                    }
                }

                if (hasHost) {
                    request = builder.method(chain.request().method(),
                            chain.request().body()).build();
                    // keep the rewritten request as the original request's tag
                    Request originalRequest = chain.request();
                    Class<?> clazz = originalRequest.getClass();
                    // Request has no setter for its tag, so the private "tag" field is written by
                    // reflection. ApiErrorHandler.onCallError reads it back from
                    // call.request().tag() after a timeout. If the field is missing, the rewritten
                    // request is still sent but has no tag.
                    Field tagField = clazz.getDeclaredField("tag");
                    tagField.setAccessible(true);
                    tagField.set(originalRequest, request);
                } else {
                    // Without a rewrite the builder keeps the original URL, method and body; only
                    // the headers differ from the incoming request.
                    request = builder.url(chain.request().url().url())
                            .method(chain.request().method(),
                                    chain.request().body()).build();
                }
                if (debugLogEnabled) {
                    logRequest(request);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return chain.proceed(request);
    }

    /**
     * Example: token "abc" and stored report "r1" give the cookie
     * "VALIDATE-TOKEN=abc;DXS_UNIFED_REPORT=r1" plus a separate DXS_UNIFED_REPORT header. With no
     * stored report, only the token cookie is sent. The report value is the one
     * ResponseVerifyInterceptor saved from an earlier Set-Cookie.
     */
    private void addAuthHeaders(@NonNull Request.Builder builder, String userToken) {
        String cookies = "VALIDATE-TOKEN" + "=" + userToken;

        String unifedReport = PosDataStore.getUnifiedReport();
        if (StringUtils.isNotEmpty(unifedReport)) {
            builder.addHeader("DXS_UNIFED_REPORT", unifedReport);
            cookies = cookies + ";" + "DXS_UNIFED_REPORT" + "=" + unifedReport;
        }

        builder.addHeader("cookie", cookies);
    }

    /**
     * Uses WebView's default User-Agent on API 17 and up. It falls back to the http.agent system
     * property when that call throws or on older versions.
     */
    private static String buildUserAgent() {
        String userAgentString = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgentString = WebSettings.getDefaultUserAgent(DxsApplication.getInstance());
            } catch (Exception e) {
                userAgentString = System.getProperty("http.agent");
            }
        } else {
            userAgentString = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgentString.length(); i < length; i++) {
            char c = userAgentString.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Logs method, URL, headers and form fields. The cookie value is masked because it holds the
     * login token, while form values are logged as they are. request.header(name) returns only the
     * last value of a repeated header.
     */
    private final void logRequest(@NonNull Request request) {
        StringBuilder header = new StringBuilder();
        for (String name : request.headers().names()) {
            String value = request.header(name);
            // the cookie carries the login token
            if ("cookie".equalsIgnoreCase(name)) {
                value = "***";
            }
            header.append(String.format("%1$s:%2$s\r\n", name, value));
        }

        StringBuilder body = new StringBuilder();
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0, size = formBody.size(); i < size; ++i) {
                body.append(String.format("%1$s:%2$s\r\n", formBody.name(i), formBody.value(i)));
            }
        }

        LogUtil.infoWithTag("RetrofitHelper#info", String.format("Http,%1$s\n%2$s", request.method(), request.url().toString()));
        // The Content-Type line is fixed text in the log, not read from the request.
        LogUtil.infoWithTag("RetrofitHelper#info", String.format("Header\r\n" + "Content-Type: application/x-www-form-urlencoded\r\n%1$s", header.toString()));
        LogUtil.infoWithTag("RetrofitHelper#info", String.format("Body\r\n%1$s", body.toString()));
    }

    /**
     * Shows a toast with retry through ToastUtils, using the application context.
     */
    public static void showToast(String msg) {
        ToastUtils.showWithRetry(DxsApplication.getInstance(), msg);
    }
}
