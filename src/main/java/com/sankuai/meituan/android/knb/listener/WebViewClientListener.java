package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * WebViewClient回调兼容监听器
 * 仅考虑Scheme兼容，以及常用的回调
 *
 * @see android.webkit.WebViewClient
 */
public interface WebViewClientListener {
    /**
     * 加载错误
     * @param errorCode      错误码
     * @param description    错误描述
     * @param failingUrl     错误链接
     */
    void onReceivedError(int errorCode, String description, String failingUrl);
    /**
     * 加载错误(TLS/SSL error)
     * @param handler   错误处理
     * @param error     错误原因
     */
    void onReceivedSslError(SslErrorHandler handler, SslError error);
    /**
     * 获取到网页的图标
     * @param url  页面地址
     * @param icon 图片信息
     */
    void onFavicon(String url, Bitmap icon);
    /**
     * 是否放行
     * @param url Url
     */
    boolean shouldOverrideUrl(String url);
    /**
     * 页面渲染完成时回调
     * @param url 页面地址
     */
    void onPageFinished(final String url);
}
