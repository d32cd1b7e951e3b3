/*
 * Defines the contract a page host offers to JavaScript bridge handlers. It covers page lifecycle
 * notifications, navigation and intents, and a registry of named handlers plus action dispatch to
 * them. It also exposes the host's views, such as title bar, loading view, layouts and WebView,
 * along with event reporting and page state queries. Handlers reach the Activity, context and UI
 * thread through it rather than holding those directly.
 */
package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.dianping.titans.js.jshandler.JsHandlerHost;
import com.dianping.titans.widget.BaseTitleBar;

import java.util.Map;

import org.json.JSONObject;

public interface JsHost {

    /**
     * Action names that can be passed to sendAction; they travel through the same dispatch path as
     * any other name.
     */
    String ACTION_RELOAD = "reload";
    String ACTION_BACK = "back";
    String ACTION_CLOSE = "close";
    String ACTION_CUSTOM = "custom";

    void onPageLoadStarted();

    void onPageLoadFinished();

    void onPageError();

    String getTitle();

    void setTitleBar(BaseTitleBar titleBar);

    void startIntent(Intent intent);

    void startIntentForResult(Intent intent, int requestCode);

    Context getContext();

    String getPackageName();

    /**
     * In AbstractJsHost this means the Activity is still alive, not that a network is available.
     */
    boolean isOnline();

    /**
     * Routes an action message, looked up by its "action" field, to the handler registered under
     * that name.
     */
    void dispatchJsAction(JSONObject obj);

    void runOnUiThread(Runnable action);

    void setFallbackHandler(JsHandlerHost jsHandler);

    /**
     * Registers a handler for a name so later dispatches carrying that action name reach it.
     */
    void addJsHandler(String name, JsHandlerHost jsHandler);

    void recordEvent(String categoryName, int eventType, int score, long secondTime);

    void setRefreshable(boolean refreshable);

    JsHandlerHost getJsHandler(String name);

    boolean isLoading();

    void removeJsHandler(String name);

    JSONObject getResultJson();

    WebView getWebView();

    void loadUrl(String url);

    /**
     * Takes just an action name; AbstractJsHost wraps it in a JSON object and passes it to
     * dispatchJsAction.
     */
    void sendAction(String action);

    void sendEvent(String event, Map<String, String> params);

    void sendEventAsync(String event, Map<String, String> params, boolean ignoreCache);

    void addCaptureHandler(String name, CaptureJsHandler.CaptureCallback handler);

    boolean hasJsHandler(String name);

    void showDialog(com.dianping.titans.ui.LoadingView dialog);

    void finish();

    void runFunction(String funcStr);

    int getMenuCount();

    void showToast(String message);

    Activity getActivity();

    String getUrl();

    void refresh();

    Handler getHandler();

    String getTag();

    com.dianping.titans.ui.LoadingView getLoadingView();

    TextView getTitleView();

    FrameLayout getContentLayout();

    com.dianping.titans.ui.PageLoader getLoader();

    void reloadPage();

    void setBackgroundColor(int color);

    void setTitle(String title);

    void setUrl(String url);

    String getPageSource();

    boolean isClosing();

    LinearLayout getRootLayout();

    void hideTitle();

    JSONObject getExtras();

    boolean isDestroyed();

    boolean canGoForward();
}
