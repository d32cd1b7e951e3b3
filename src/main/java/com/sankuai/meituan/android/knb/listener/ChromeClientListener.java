package com.sankuai.meituan.android.knb.listener;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient回调兼容监听器
 * 仅考虑Scheme兼容，以及常用的回调
 *
 * @see android.webkit.WebChromeClient
 */
public interface ChromeClientListener {
    /**
     * 控制台消息
     * @param consoleMessage 面板信息
     */
    boolean onConsoleMessage(ConsoleMessage consoleMessage);
    /**
     * 选择文件
     * @param filePathCallback      文件路径回调
     * @param fileChooserParams     文件参数选项
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback,
                              WebChromeClient.FileChooserParams fileChooserParams);
    /**
     * 选择文件
     *
     * @param uri           URI
     * @param acceptType    选择类型
     * @param capture       选择元素
     */
    boolean onOpenFileChooser(final ValueCallback<Uri> uri, final String acceptType, final String capture);
}
