/*
 * Lists the events a host container forwards from its WebView to a page-level listener: page
 * start, finish, ready and visibility, errors, console messages, file choosing, SSL errors,
 * request overriding and response interception. Most methods receive the WebViewContext of the
 * page concerned. LifeCycleDelegate hands out an implementation, and WebViewLifeCycleAdapter
 * supplies empty defaults.
 */
package com.sankuai.titans.protocol.lifecycle;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.WebViewContext;
import com.sankuai.titans.protocol.utils.Abortable;
import com.sankuai.titans.protocol.utils.Labeled;
import com.sankuai.titans.protocol.webcompat.WebViewHost;

/**
 * 外部容器生命周期回调
 */
public interface WebViewLifeCycleCallback {

    /**
     * Marked for API 21 (LOLLIPOP) because WebResourceRequest exists only from that level. Lint
     * flags calls on lower levels.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    WebResourceResponse shouldInterceptRequest(WebViewContext current, WebResourceRequest request);

    void onPageReady(WebViewContext current);

    /**
     * Both request-based error callbacks need API 23 (M). onLegacyReceivedError keeps the older
     * URL, code and description form.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    void onReceivedHttpError(WebViewContext current, WebResourceRequest request, WebResourceResponse errorResponse);

    @RequiresApi(api = Build.VERSION_CODES.M)
    void onReceivedError(WebViewContext current, WebResourceRequest request, Labeled error);

    void onPageFinished(WebViewContext current, String url);

    void onLegacyReceivedError(WebViewContext current, String url, int errorCode, String description);

    void onPageStarted(WebViewContext current, String url, Bitmap favicon);

    void onPageVisibilityChanged(WebViewContext current, String url, boolean isForeground);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    /**
     * Single-Uri chooser form, deprecated. onShowFileChooser is the array-based API 21 form.
     */
    @Deprecated
    boolean openFileChooser(ValueCallback<Uri> uriValueCallback, String s, String s1);

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    boolean onShowFileChooser(WebViewHost webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * The overloads are told apart only by the header object's type. A listener that handles one
     * sees nothing sent through the other.
     */
    boolean shouldOverrideRequest(WebViewContext webViewContext, RequestHeaders requestHeaders);

    boolean shouldOverrideRequest(WebViewContext webViewContext, RequestHeadersHolder requestHeaders);

    boolean onReceivedSslError(WebViewContext webViewContext, Abortable abortable, SslError sslError);

    /**
     * @return 拦截的数据
     */
    WebResourceResponse shouldInterceptUrl(WebViewContext webViewContext, String url);

}
