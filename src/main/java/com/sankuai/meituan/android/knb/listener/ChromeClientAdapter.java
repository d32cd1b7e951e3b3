/*
 * No-op base for ChromeClientListener, so subclasses override only the callbacks they need. Each
 * one they leave alone returns false.
 */
package com.sankuai.meituan.android.knb.listener;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * ChromeClient回调适配器
 * @see ChromeClientListener
 */
public abstract class ChromeClientAdapter implements ChromeClientListener {
    /**
     * Returns false for every console message.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /**
     * Returns false without using or invoking filePathCallback.
     */
    @Override
    public boolean onShowFileChooser(
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Returns false without invoking the uri callback.
     */
    @Override
    public boolean onOpenFileChooser(ValueCallback<Uri> uri, String acceptType, String capture) {
        return false;
    }
}
