/*
 * Handles WebView file-chooser and console requests on behalf of a hosting web fragment. Each file
 * request is first offered to the host's lifecycle listener. Only if that listener is absent or
 * declines does the delegate store the WebView callback on the host and launch a system chooser
 * with request code 3, so the host's result handling receives the pick. On the newer path, a
 * missing storage-read permission triggers a permission request (code 200) instead of the chooser.
 * Prompts are never handled here, and console messages go to the host.
 */
package com.sankuai.meituan.android.knb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sankuai.meituan.android.knb.client.ClientListener;
import com.sankuai.meituan.android.knb.listener.ChromeClientListener;

public final class FileChooserDelegate implements ClientListener {

    private final BaseWebFragment host;

    public FileChooserDelegate(@NonNull BaseWebFragment host) {
        this.host = host;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        ChromeClientListener listener = host.lifecycleListener;
        // A listener that returns true has handled the request itself, so no callback is stored
        // and no chooser opens.
        if (listener == null || !listener.onOpenFileChooser(callback, acceptType, capture)) {
            this.host.setUploadMessage(callback);
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // A null or empty accept type falls back to any MIME type.
            if (TextUtils.isEmpty(acceptType)) {
                intent.setType("*/*");
            } else {
                intent.setType(acceptType);
            }
            this.host.startIntentForResult(Intent.createChooser(intent, this.host.getContext().getString(R.string.image_chooser)), 3);
        }
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ChromeClientListener listener = host.lifecycleListener;
        if (listener != null && listener.onShowFileChooser(filePathCallback, fileChooserParams)) {
            return true;
        }
        Context context = host.getContext();
        // Without a context nothing can be launched, so false reports the request as not taken.
        if (context == null)
            return false;
        this.host.setFilePathCallback(filePathCallback);
        this.host.setFileChooserParams(fileChooserParams);
        // A non-zero result means the permission is not granted. The callback and params are
        // already stored before this check, so they remain on the host across the permission
        // request.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            Activity activity = host.getActivity();
            if (activity == null)
                return false;
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 200);
        } else {
            Intent intent = fileChooserParams.createIntent();
            try {
                this.host.startIntentForResult(Intent.createChooser(intent, this.host.getContext().getString(R.string.image_show_choose)), 3);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        return host.onConsoleMessage(message);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Always false, so KnbWebChromeClient falls back to its own native prompt dialog.
        return false;
    }
}
