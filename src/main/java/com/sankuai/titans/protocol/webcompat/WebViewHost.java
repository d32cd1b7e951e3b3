/*
 * Abstraction over a web view component held as a ViewGroup of type T. It gathers loading,
 * navigation, JavaScript bridging, cookies, scrolling, zoom, focus, input and accessibility
 * operations and state in one type. The two handler interfaces in this package plug in through
 * setWebClientHandler and setWebChromeHandler, and their callbacks receive a WebViewHost, so
 * commands and events both pass through this type. LayoutCallback objects, whose hooks cover
 * layout, scroll and visibility changes, are added and removed here. Setup and teardown go through
 * init, onPause, onResume and destroy with their matching state checks.
 */
package com.sankuai.titans.protocol.webcompat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textclassifier.TextClassifier;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sankuai.titans.protocol.utils.LayoutCallback;
import com.sankuai.titans.protocol.utils.JsAdapter;
import com.sankuai.titans.protocol.utils.TypeInfo;

import java.util.List;
import java.util.Map;

public interface WebViewHost<T extends ViewGroup> {

  /**
   * Yields a T, so callers get the concrete ViewGroup subtype without casting.
   */
  T get();

  /**
   * May be null, so callers need a fallback before posting work to it.
   */
  @Nullable
  Handler getHandler();


  void setBackgroundColor(int color);

  void findAllAsync(String str);

  /**
   * Both cookie calls report completion through a ValueCallback<Boolean>; for flushCookies that
   * callback may be null.
   */
  void flushCookies(Context context, @Nullable ValueCallback<Boolean> valueCallback2);

  void removeCookies(List<String> list, ValueCallback<Boolean> valueCallback);

  boolean handleMotionEvent(MotionEvent event);

  void addJavascriptInterface(Object object, String name);

  /**
   * A raw ValueCallback, so the result type is unchecked; the WithFlag variant adds a boolean
   * flag.
   */
  void evaluateJavascript(String script, ValueCallback valueCallback);

  void evaluateJavascriptWithFlag(String script, boolean flag, ValueCallback valueCallback);

  float getScale();

  void scrollTo(int i, int i2);

  @Deprecated
  void setEnableSound(boolean z);

  @Deprecated
  void setHeaders(String str, String str2, String str3);

  void setInitialScale(float scale);

  void setTextZoom(int i);

  void setUserAgent(String userAgent);

  void pauseTimers();

  void resumeTimers();

  boolean canGoBack();

  void goBack();

  boolean canGoForward();

  void goForward();

  @Deprecated
  boolean isPrivateBrowsing();

  void clearCustomView();

  void clearFocus();

  void clearHistory();

  void clearLocalCache();

  void clearMatches();

  @RequiresApi(api = 21)
  void clearSslPreferences();

  @Deprecated
  void clearViewCaches();

  /**
   * copyBackForwardList, saveState and restoreState all hand back a platform WebBackForwardList;
   * the latter two take a Bundle.
   */
  WebBackForwardList copyBackForwardList();

  WebMessagePort[] createWebMessageChannel();

  int getContentHeight();

  SslCertificate getCertificate();

  String getOriginalUrl();

  int getProgress();

  String getTitle();

  String getUrl();

  WebBackForwardList restoreState(Bundle bundle);

  void reload();

  Bitmap getFavicon();

  boolean handleDragEvent(DragEvent event);

  @Deprecated
  public void setCertificate(SslCertificate certificate);

  @Deprecated
  public boolean isPrivate();

  @Deprecated
  void setPluginEnabled(boolean pluginEnabled);

  @Deprecated
  public String[] getHeaderPair(String url, String para);

  void setOverScroll(int i);

  @Deprecated
  void refreshPlugins();

  void requestFocusNodeHref(Message message);

  void requestImageRef(Message hrefMsg);

  boolean setScrollChanged(boolean scrollChanged);

  @Deprecated
  void setSaveFormData(boolean saveFormData);

  void removeJavascriptInterface(String str);

  /**
   * Loading entry points: a plain URL, data with a mime type and encoding, data with a base and
   * history URL, a URL with an untyped header Map, and a POST with a raw byte body.
   */
  void loadUrl(String url);

  void loadData(String data, String mimeType, String encoding);

  @Deprecated
  void loadDataLegacy(String data, String mimeType, String encoding, String historyUrl);

  void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

  void loadUrlWithHeaders(String url, Map headers);

  void clearFormData();

  @Deprecated
  void setJsAdapter(JsAdapter adapter);

  WebSettings getSettings();

  void postUrl(String url, byte[] postData);

  void setOnLongClickListener(@Nullable View.OnLongClickListener listener);

  void destroy();

  void setDownloadListener(DownloadListener downloadListener);

  void setHorizontalScrollBarEnabled(boolean horizontalScrollbarEnabled);

  /**
   * Client and chrome handlers each have a setter and a getter; the client getter is named
   * getClientHandler.
   */
  void setWebClientHandler(WebClientHandler webClientHandler);

  WebClientHandler getClientHandler();

  void setWebChromeHandler(WebChromeHandler webChromeHandler);

  WebChromeHandler getWebChromeHandler();

  boolean requestRectangle(int x, Rect rect);

  boolean onKeyDown(int keyCode, KeyEvent event);

  boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

  boolean onKeyUp(int keyCode, KeyEvent event);

  boolean dispatchKeyEvent(KeyEvent event);

  boolean isKeyCodeHandled(int keyCode);

  InputConnection createInputConnection(EditorInfo attrs);

  void setClickHandler(@Nullable View.OnClickListener handler);

  void setLayerPaint(int layerType, @Nullable Paint paint);

  void setAlphaEnabled(int layerType, boolean alphaEnabled);

  void removeLayoutCallback(LayoutCallback layoutCallback);

  /**
   * Takes a caller-chosen request id that the platform VisualStateCallback receives back when the
   * content is ready to draw.
   */
  void postVisualStateCallback(long requestId, WebView.VisualStateCallback callback);

  void addLayoutCallback(LayoutCallback layoutCallback);

  List<LayoutCallback> getLayoutCallbacks();

  @Deprecated
  void onGlobalFocusChanged(@Nullable View oldFocus, @Nullable View newFocus);

  void setMixedContent(boolean enable);

  @Deprecated
  boolean checkUrl(String url, boolean flag);

  String getUserAgent();

  Looper getLooper();

  void setMinHeight(int height);

  @RequiresApi(api = 21)
  void postRunnable(Runnable r);

  void postMessageCallback(Message message);

  /**
   * The result uses the TypeInfo codes from the utils package.
   */
  TypeInfo getTypeInfo();

  @Deprecated
  Object getExtraObject();

  boolean isDestroyed();

  boolean isInitialized();

  boolean isReady();

  void init();

  void setProgressStyle(int progressStyle);

  Object getJsObject(String jsObject);

  @Deprecated
  int getNameIndex(String str);

  @Deprecated
  String getCookie(String url);

  void setFindListener(WebView.FindListener listener);

  ClassLoader getClassLoader();

  boolean setBlockImages(boolean blockNetworkImage);

  void clearFocusNode();

  @Nullable
  Uri getHitTestUri();

  void requestFocusFromNode();

  CharSequence getTitleText();

  boolean isHorizontalScrollBarEnabled();

  @RequiresApi(api = 23)
  ActionMode startActionMode(ActionMode.Callback callback, int type);

  void onPause();

  void onResume();

  boolean onTouchEvent(MotionEvent event);

  void onWindowFocusChanged(boolean hasWindowFocus);

  void setZoomEnabled(boolean isZoom);

  boolean isZoomEnabled();

  void setDownloadPath(String downloadPath);

  @Deprecated
  boolean isLoading();

  void removeAllViews();

  int getVerticalScrollRange();

  @Deprecated
  boolean isOverScrollEnabled();

  /**
   * One of several motion entry points, alongside handleMotionEvent, onTouchEvent and
   * handleHoverEvent.
   */
  boolean handleTouch(MotionEvent ev);

  boolean isKeyPressed(int keyCode);

  boolean handleHoverEvent(MotionEvent ev);

  void setActionModeCallback(ActionMode.Callback callback);

  ActionMode startActionModeFloating(ActionMode.Callback callback);

  WebBackForwardList saveState(Bundle outState);

  void setNestedScroll(boolean enable);

  void setTextClassifier(@Nullable TextClassifier classifier);

  TextClassifier getTextClassifier();

  /**
   * Sends through the platform message API; createWebMessageChannel above supplies ports for the
   * same mechanism.
   */
  void postWebMessage(WebMessage message, Uri targetOrigin);

  boolean requestChildRectangleOnScreen(View parent, Rect rectangle, boolean immediate);

  @Nullable
  AccessibilityNodeProvider getAccessibilityProvider();

  void onProvideStructure(ViewStructure structure);

  void onProvideVirtualStructure(ViewStructure structure, int flag);

  /**
   * Raw SparseArray of autofill values, matching the parameter of View.autofill.
   */
  void autofill(SparseArray values);

  @Deprecated
  Picture capturePicture();

  @Deprecated
  void onChildViewAdded(@Nullable View parent, @Nullable View child);

  @Deprecated
  void onChildViewRemoved(@Nullable View parent, @Nullable View child);

  @Deprecated
  boolean isSavePasswordEnabled();

  void requestFocus();

  boolean hasFocusInside();

  View getCurrentView();

  @RequiresApi(api = 26)
  PackageInfo getWebViewPackageInfo();
}
