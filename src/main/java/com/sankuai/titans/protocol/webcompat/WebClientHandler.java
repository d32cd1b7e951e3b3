/*
 * Callback contract for the events the platform WebViewClient covers: page start, commit and
 * finish, resource loads and interception, URL overrides, errors, SSL, client certificate, login
 * and safe-browsing events, key events, scale changes and form resubmission. Several events come
 * in two forms: a newer one taking a WebResourceRequest, and a deprecated one taking a URL string
 * or an error code. SSL and login handles use Abortable and Requestable, and resource errors
 * arrive as Labeled. WebViewHost.setWebClientHandler installs an implementation.
 */
package com.sankuai.titans.protocol.webcompat;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.utils.Requestable;
import com.sankuai.titans.protocol.utils.Abortable;
import com.sankuai.titans.protocol.utils.Labeled;

/**
 * @see android.webkit.WebViewClient
 */
public interface WebClientHandler {
  boolean shouldOverrideKeyEvent(WebViewHost webView, KeyEvent event);

  @RequiresApi(api = 21)
  void onReceivedClientCertRequest(WebViewHost view, ClientCertRequest request);

  void onReceivedSslError(WebViewHost webView, Abortable handler, SslError sslError);

  void onReceivedLoginRequest(WebViewHost webView, Requestable handler, String realm,
      String arg);

  /**
   * report an error to the host application
   */
  @RequiresApi(api = 23)
  void onReceivedError(WebViewHost view, WebResourceRequest request, Labeled error);

  @Deprecated
  void onReceivedErrorOld(WebViewHost webView, int code, String description, String failingUrl);

  /**
   * notify when http error occurred
   */
  @RequiresApi(api = 23)
  void onReceivedHttpError(WebViewHost webView, WebResourceRequest request, WebResourceResponse errorResponse);
  @RequiresApi(api = 27)
  void onSafeBrowsingHit(WebViewHost webView, WebResourceRequest request, int threatType, SafeBrowsingResponse safeBrowsingResponse);

  /**
   * Takes the same two Message arguments as onFormResubmission below.
   */
  void onFormResubmitAlt(WebViewHost webView, Message dontResend, Message resend);

  @RequiresApi(api = 21)
  WebResourceResponse shouldInterceptRequest(WebViewHost webView, WebResourceRequest request);
  /**
   * String-URL form of shouldInterceptRequest above; both return a WebResourceResponse.
   */
  @Deprecated
  WebResourceResponse shouldInterceptRequestOld(WebViewHost webview, String url);

  void onPageFinished(WebViewHost webView, String url);

  /**
   * Unlike the callbacks here, it takes no host argument and returns a count.
   */
  long getResourceLoadCount();

  @RequiresApi(api = 24)
  boolean shouldOverrideUrlLoading(WebViewHost webView, WebResourceRequest request);

  /**
   * String-URL form of shouldOverrideUrlLoading above.
   */
  @Deprecated
  boolean shouldOverrideUrlLoadingOld(WebViewHost webView, String url);

  @RequiresApi(api = 26)
  boolean onRenderProcessGone(WebViewHost webView, RenderProcessGoneDetail detail);

  void onLoadResource(WebViewHost webView, String url);

  void onScaleChangedCallback(WebViewHost webView, float oldScale, float newScale);

  /**
   * Download notice that carries a night-mode flag along with the URL.
   */
  void onReceivedDownloadFlag(WebViewHost webView, String url, boolean isNightMode);

  void doUpdateVisitedHistory(WebViewHost webView, String url, String param, String param2);

  void onPageStarted(WebViewHost webView, String str, Bitmap bitmap);

  void onPageCommitVisible(WebViewHost webView, String url);

  void onFormResubmission(WebViewHost webView, Message dontResend, Message resend);

  void onUnhandledKeyEvent(WebViewHost webView, KeyEvent event);
}
