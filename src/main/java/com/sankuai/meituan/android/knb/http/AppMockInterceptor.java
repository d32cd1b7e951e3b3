/*
 * While the static WebResourceLoader.mockEnabled flag is set, which DebugMenu's AppMock option
 * toggles, each outgoing OkHttp request is rebuilt against APPMOCK_HOST and carries values taken
 * from the original URL, namely its host and scheme. When the flag is off the request goes on
 * unchanged.
 */
package com.sankuai.meituan.android.knb.http;

import android.text.TextUtils;

import com.sankuai.meituan.android.knb.KnbFacade;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class AppMockInterceptor implements Interceptor {

    static final String ORIGIN_HOST_HEADER = "MKOriginHost";
    private static final String APPMOCK_HOST = "proxy-host.example";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (WebResourceLoader.mockEnabled) {
            // httpUrl still holds the original host, scheme and port, which are read below after
            // only the copy sent out has its host replaced.
            HttpUrl httpUrl = request.httpUrl().newBuilder().d("uuid", KnbFacade.getHostInfo().getUUID()).build();
            HttpUrl.Builder mockHostBuilder = httpUrl.newBuilder().host(APPMOCK_HOST);
            Request.Builder requestBuilder = request.newBuilder()
                    .url(mockHostBuilder.build())
                    .a(ORIGIN_HOST_HEADER, httpUrl.host())
                    .a("MKScheme", httpUrl.scheme())
                    .a("MKTunnelType", "http")
                    .a("MKAppID", "YOUR_MK_APP_ID");
            // Example: https on port 8443 passes "8443"; https on 443 or http on 80 passes
            // nothing.
            if (httpUrl.port() != HttpUrl.defaultPort(httpUrl.scheme())) {
                requestBuilder.a("MKOriginPort", httpUrl.port() + "");
            }
            // Only URLs whose t() text contains metrics.example get mkunionid, and only when the
            // UUID is non-empty.
            if (httpUrl.t().toString().contains("metrics.example")) {
                String uuid = KnbFacade.getHostInfo().getUUID();
                if (!TextUtils.isEmpty(uuid)) {
                    requestBuilder.a("mkunionid", uuid);
                }
            }
            request = requestBuilder.build();
        }
        return chain.proceed(request);

    }
}
