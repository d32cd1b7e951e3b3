/*
 * Sends a WebView's non-POST resource request through a shared OkHttpClient and turns a successful
 * response into a WebResourceResponse with its status, reason, headers and body stream, taking the
 * MIME type and encoding from Content-Type. POST requests and unsuccessful responses give null.
 * The client carries an AppMockInterceptor, so mockEnabled redirects these requests too.
 */
package com.sankuai.meituan.android.knb.http;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 通过 OkHttp 加载 WebView 的资源请求
 */
public class WebResourceLoader {

    private static volatile OkHttpClient client;
    public static boolean mockEnabled = false;

    @TargetApi(21)
    public static WebResourceResponse interceptRequest(WebResourceRequest webRequest) throws IOException {
        // A WebResourceRequest exposes no body to forward, so POST is skipped; the match ignores
        // case.
        if ("post".equalsIgnoreCase(webRequest.getMethod())) return null;
        OkHttpClient client = getClient();
        Headers.Builder headersBuilder = new Headers.Builder();

        if (webRequest.getRequestHeaders() != null) {
            for (Map.Entry<String, String> entry : webRequest.getRequestHeaders().entrySet()) {
                headersBuilder.a(entry.getKey(), entry.getValue());
            }
        }
        // execute() runs synchronously on the calling thread, and a network failure reaches the
        // caller as IOException.
        Response response = client.newCall(new Request.Builder()
                .headers(headersBuilder.build())
                .url(webRequest.getUrl().toString())
                .method(webRequest.getMethod(), (RequestBody) null)
                .build())
                .execute();

        if (response != null && response.isSuccessful()) {
            Headers headers = response.headers();
            Map<String, String> headerMap = new HashMap<>();
            int length = headers.size();
            // Default when no Content-Type is present. For example, "text/html; charset=gbk" gives
            // "text/html" and encoding "gbk"; without a charset the encoding passed on is "UTF-8".
            String mimeType = "text/plain";
            String encoding = "UTF-8";
            for (int i = 0; i < length; i++) {
                String name = headers.name(i);
                String value = headers.value(i);
                if ("Content-Type".equalsIgnoreCase(name) && !TextUtils.isEmpty(value)) {
                    int index = value.indexOf(";");
                    // index > 0 keeps the type before the first ';', and a value with no ';' is
                    // taken whole.
                    mimeType = index > 0 ? value.substring(0, index) : value;
                    int cs = value.toLowerCase(Locale.US).indexOf("charset=");
                    if (cs >= 0) {
                        // Example: for charset="gbk"; q=1, skipping the 8 characters of charset=
                        // leaves "gbk"; q=1, split keeps "gbk", and removing the quotes gives gbk.
                        String charset = value.substring(cs + 8).split(";")[0].replace("\"", "").trim();
                        if (!charset.isEmpty()) encoding = charset;
                    }
                }
                // A HashMap keeps one value per name, so for a repeated header only the last value
                // survives.
                headerMap.put(name, value);
            }
            // The body stream is passed on still open, and whoever reads the WebResourceResponse
            // consumes it.
            return new WebResourceResponse(mimeType,
                    encoding,
                    response.code(),
                    response.message(),
                    headerMap,
                    response.body().byteStream());
        } else {
            // The unused body is closed so its connection is released.
            if (response != null) response.body().close();
            return null;
        }
    }

    /**
     * Double-checked locking on the volatile field builds the client only once, even across
     * threads.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (WebResourceLoader.class) {
                if (client == null) {
                    client = new OkHttpClient();
                    client.v().add(new AppMockInterceptor());
                }
            }
        }
        return client;
    }
}
