/*
 * Gives every WebViewLifeCycleCallback method a do-nothing default, so a listener subclass
 * overrides only the events it needs. Void callbacks are empty and the two interception methods
 * return null. The console, file-chooser and override methods return false, and the SSL error hook
 * is the only one that returns true.
 */
package com.sankuai.titans.protocol.lifecycle;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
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
 * 外部容器生命周期回调，Adapter，以空实现方式，忽略部分逻辑
 */
public abstract class WebViewLifeCycleAdapter implements WebViewLifeCycleCallback {

    /**
     * Null means no substitute response, as in WebViewClient.shouldInterceptRequest, where the
     * WebView then loads the request itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebViewContext current, WebResourceRequest request) {
        return null;
    }

    @Override
    public void onPageReady(WebViewContext current) {
    }

    @Override
    public void onReceivedHttpError(WebViewContext current, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public void onReceivedError(WebViewContext current, WebResourceRequest request, Labeled error) {
    }

    @Override
    public void onPageFinished(WebViewContext current, String url) {
    }

    @Override
    public void onLegacyReceivedError(WebViewContext current, String url, int errorCode, String description) {
    }

    @Override
    public void onPageStarted(WebViewContext current, String url, Bitmap favicon) {
    }

    @Override
    public void onPageVisibilityChanged(WebViewContext current, String url, boolean isForeground) {
    }

    /**
     * False leaves the message unconsumed, following the WebChromeClient.onConsoleMessage
     * convention.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    @Deprecated
    public boolean openFileChooser(ValueCallback<Uri> uriValueCallback, String s, String s1) {
        return false;
    }

    /**
     * The two shouldOverrideRequest overloads differ only in their header type and neither calls
     * the other. A subclass must override the overload matching the object its caller passes.
     */
    @Override
    public boolean shouldOverrideRequest(WebViewContext webViewContext, RequestHeaders requestHeaders) {
        return false;
    }

    @Override
    public boolean shouldOverrideRequest(WebViewContext webViewContext, RequestHeadersHolder requestHeaders) {
        return false;
    }

    /**
     * This is the only boolean default here that returns true, and it leaves the Abortable
     * untouched. A subclass that must act on the SSL error has to override it.
     */
    @Override
    public boolean onReceivedSslError(WebViewContext webViewContext, Abortable abortable, SslError sslError) {
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebViewHost webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Null means nothing is intercepted for this URL.
     */
    @Override
    public WebResourceResponse shouldInterceptUrl(WebViewContext webViewContext, String url) {
        return null;
    }
}
