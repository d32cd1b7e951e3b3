/*
 * No-op base for WebViewClientListener, so subclasses override only the callbacks they need.
 */
package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * WebViewClient回调适配器
 * @see WebViewClientListener
 */
public abstract class WebViewClientAdapter implements WebViewClientListener {
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {}

    /**
     * Empty body, so the handler is neither told to proceed nor to cancel.
     */
    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {}

    @Override
    public void onFavicon(String url, Bitmap icon) {}

    /**
     * Returns false for every url.
     */
    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onPageFinished(String url) {}
}
