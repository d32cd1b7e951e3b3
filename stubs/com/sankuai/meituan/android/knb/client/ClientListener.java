// Stand-in for KNB's chrome client hook (client.ClientListener), which the tree lacks: may take a page's console messages, prompts and file choosers.
package com.sankuai.meituan.android.knb.client;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface ClientListener {
    boolean onConsoleMessage(ConsoleMessage message);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture);
}
