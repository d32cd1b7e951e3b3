/*
 * Callback contract for the events the platform WebChromeClient covers: loading progress, title
 * and icon, JavaScript alert, confirm, prompt and before-unload dialogs, console messages, custom
 * views, file choosers, permission and geolocation prompts, and window creation and closing.
 * Methods take a WebViewHost where the platform passes a WebView, and dialog results come as
 * Cancelable or PromptResult handles. WebViewHost.setWebChromeHandler installs an implementation
 * and pairs with getWebChromeHandler.
 */
package com.sankuai.titans.protocol.webcompat;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.sankuai.titans.protocol.utils.PromptResult;
import com.sankuai.titans.protocol.utils.Cancelable;

/**
 * @see WebChromeClient
 */
public interface WebChromeHandler {
  @Deprecated
  void onExceededDatabaseQuota(long url,
                               long databaseIdentifier,
                               WebStorage.QuotaUpdater quota);

  @RequiresApi(api = 21)
  void onPermissionRequest(PermissionRequest request);

  /**
   * Counterpart of onPermissionRequest for a request withdrawn before it was answered.
   */
  void onPermissionRequestCanceled(PermissionRequest request);

  @Nullable
  Bitmap getDefaultVideoPoster();

  @Nullable
  View getVideoLoadingProgressView();

  void onWebViewAttached(WebViewHost webView);

  void onWebViewDetached(WebViewHost webView);

  /**
   * Same as onShowCustomView below, without a requested orientation.
   */
  void onShowCustomViewSimple(View view,
                              WebChromeClient.CustomViewCallback callback);

  void onShowCustomView(View view,
                        int requestedOrientation,
                        WebChromeClient.CustomViewCallback callback);

  void onHideCustomView();

  void onProgressChanged(WebViewHost view, int newProgress);

  void onReceivedTitle(WebViewHost view, String title);

  void onReceivedTitleFlag(WebViewHost view, String flag, boolean data);

  void onReceivedIcon(WebViewHost view, Bitmap icon);

  void onCloseWindow();

  boolean onJsTimeout();

  /**
   * Receives a callback for String arrays, unlike onShowFileChooser, which answers with Uri
   * arrays.
   */
  void onFileChooserUris(ValueCallback<String[]> fileChooserCallback);

  boolean onJsAlert(WebViewHost view, String str, String str2, Cancelable result);

  boolean onJsBeforeUnload(WebViewHost view, String str, String str2, Cancelable result);

  boolean onJsConfirm(WebViewHost view, String str, String str2, Cancelable result);

  /**
   * The prompt also carries a default value and a flag, and it answers through PromptResult rather
   * than Cancelable.
   */
  boolean onJsPrompt(WebViewHost view, String message, String defaultValue,
                     String flag, PromptResult result);

  /**
   * Split-out form of onConsoleMessage that gives the message, line and source separately.
   */
  void onConsoleMessageLine(String message, int lineNumber, String sourceId);

  boolean onConsoleMessage(ConsoleMessage consoleMessage);

  /**
   * The platform callback's invoke(origin, allow, retain) answers the prompt.
   */
  void onGeolocationPermissionsShowPrompt(String origin,
                                          GeolocationPermissions.Callback callback);

  /**
   * @param requestedQuota requestedQuota
   * @param expectedSize expectedSize
   * @param quotaUpdater quotaUpdater
   */
  @Deprecated
  void onExceededAppCacheQuota(String flag, String flag2, long requestedQuota,
                               long expectedSize, long realSize, WebStorage.QuotaUpdater quotaUpdater);

  /**
   * @param requestId requestId
   * @param acceptTypes accept types
   */
  @Deprecated
  void openFileChooser(ValueCallback<Uri> requestId, String flag, String acceptTypes);

  /**
   * @param webview webview
   * @param filePathCallback filePathCallback
   * @param fileChooserParams fileChooserParams
   */
  boolean onShowFileChooser(WebViewHost webview,
                            ValueCallback<Uri[]> filePathCallback,
                            WebChromeClient.FileChooserParams fileChooserParams);

  boolean onRequestFocus();

  /**
   * @param view webview host
   * @param isDialog whether is dialog
   * @param isUserGesture whether triggered by gesture.
   */
  boolean onCreateWindow(WebViewHost view, boolean isDialog, boolean isUserGesture,
                         Message resultMsg);
}
