/*
 * Declares what a web page host offers the client code: reporting load and SSL errors, loading
 * URLs with extra HTTP headers, running JavaScript, deciding whether a URL or scheme may be
 * handled or is blocked, reporting page start and navigation, and giving access to the hosting
 * Activity, the WebView and the page title. loadUrl is deprecated, and loadUrlWithHeaders takes an
 * extra update flag.
 */
package com.sankuai.meituan.android.knb.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import java.util.Map;

public interface KnbWebViewCallback {

  void onReceivedError(int errorCode, String description, String failingUrl);

  void onReceivedSslError(SslErrorHandler handler, SslError error);

  @Deprecated
  void loadUrl(String url, Map<String, String> additionalHttpHeaders);

  void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders, boolean update);

  void callJsMethod(String jsFunction);

  boolean shouldOverrideUrl(String url);

  void handleUri(Uri uri);

  void onStatusChanged(int status);

  void postJs(String jsFunction);

  void pushJs(String jsFunction);

  boolean canHandleScheme(String url);

  void onPageStarted(String url, Bitmap favicon);

  void onUrlNavigated(String url);

  void onUrlLoaded(String url);

  Activity getActivity();

  boolean isSchemeAllowed(String url);

  boolean isBlockedUrl(String url);

  WebView getWebView();

  void setPageTitle(String title);
}
