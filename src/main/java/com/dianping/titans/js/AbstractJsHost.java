/*
 * Provides an Activity-backed base implementation of JsHost. Handlers are kept in a map keyed by
 * action name. sendAction wraps a name into a JSON object, and dispatchJsAction marks it as an
 * action and hands it to the handler registered under that name. Navigation, threading, finishing
 * and context calls go straight to the wrapped Activity. The rest of the interface gets defaults
 * that do nothing or return null, false or 0, and addCaptureHandler is left abstract for each
 * concrete host.
 */
package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.dianping.titans.js.jshandler.JsHandlerHost;
import com.dianping.titans.widget.BaseTitleBar;
import com.sankuai.meituan.android.knb.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractJsHost implements JsHost {

    /**
     * Holds one handler per action name. Adding under a name already present replaces the earlier
     * handler, and removing an absent name is a no-op.
     */
    protected final HashMap<String, JsHandlerHost> handlers = new HashMap<>();
    /**
     * The Activity that every delegating method acts on: it serves as context, package source,
     * thread runner and intent launcher.
     */
    protected Activity activity;

    public AbstractJsHost(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addJsHandler(String name, JsHandlerHost jsHandler) {
        handlers.put(name, jsHandler);
    }

    @Override
    public void removeJsHandler(String name) {
        handlers.remove(name);
    }

    @Override
    public void sendAction(String actionName) {
        // Builds the message handed to dispatchJsAction. For example, sendAction("back") ends up
        // as {"action":"back","status":"action"} and reaches the handler registered under "back".
        JSONObject obj = new JSONObject();
        // JSONObject.put only throws for a null key or a non-finite number, so with the literal
        // key this catch is not reached. A null actionName simply leaves "action" unset.
        try {
            obj.put("action", actionName);
        } catch (JSONException e) {
            // do nothing
        }
        dispatchJsAction(obj);
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public String getPackageName() {
        return activity.getPackageName();
    }

    @Override
    public boolean isOnline() {
        // Reports whether the wrapped Activity is still alive, not network connectivity.
        return ToastUtils.isActivityAlive(activity);
    }

    @Override
    public void dispatchJsAction(JSONObject obj) {
        try {
            // Writes into the caller's object, so the caller sees the added "status" field
            // afterwards.
            obj.put("status", "action");
        } catch (JSONException e) {
            // nothing
        }
        // optString yields "" when "action" is missing. Such a message can only reach a handler
        // registered under the empty name.
        final String actionName = obj.optString("action");
        JsHandlerHost jsHandler = handlers.get(actionName);
        // A message with no matching handler is dropped without any error or fallback.
        if (jsHandler != null) {
            jsHandler.jsCallback(obj);
        }
    }

    @Override
    public void runOnUiThread(Runnable action) {
        // Activity.runOnUiThread runs the action at once when already on the UI thread, and
        // otherwise posts it.
        activity.runOnUiThread(action);
    }

    @Override
    public void startIntent(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        // The outcome comes back through the Activity's onActivityResult with the same
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Page lifecycle hooks do nothing by default.
     */
    @Override
    public void onPageLoadStarted() {
    }

    @Override
    public void onPageLoadFinished() {
    }

    @Override
    public void onPageError() {
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setFallbackHandler(JsHandlerHost jsHandler) {
    }

    @Override
    public void showDialog(com.dianping.titans.ui.LoadingView dialog) {
    }

    @Override
    public void setTitleBar(BaseTitleBar titleBar) {
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public void recordEvent(String categoryName, int eventType, int score, long secondTime) {
    }

    /**
     * The one abstract member, so every concrete host must supply capture handler registration.
     */
    @Override
    public abstract void addCaptureHandler(String name, CaptureJsHandler.CaptureCallback handler);

    @Override
    public void sendEvent(String event, Map<String, String> params) {
    }

    @Override
    public void sendEventAsync(String event, Map<String, String> params, boolean ignoreCache) {
    }

    @Override
    public void setRefreshable(boolean refreshable) {
    }

    /**
     * By default these lookups do not consult the handlers map: getJsHandler returns null and
     * hasJsHandler returns false unless overridden.
     */
    @Override
    public JsHandlerHost getJsHandler(String name) {
        return null;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public JSONObject getResultJson() {
        return null;
    }

    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public boolean hasJsHandler(String name) {
        return false;
    }

    @Override
    public void runFunction(String funcStr) {
    }

    @Override
    public int getMenuCount() {
        return 0;
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void refresh() {
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public com.dianping.titans.ui.LoadingView getLoadingView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public FrameLayout getContentLayout() {
        return null;
    }

    @Override
    public com.dianping.titans.ui.PageLoader getLoader() {
        return null;
    }

    @Override
    public void reloadPage() {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setUrl(String url) {
    }

    @Override
    public String getPageSource() {
        return null;
    }

    @Override
    public boolean isClosing() {
        return false;
    }

    @Override
    public LinearLayout getRootLayout() {
        return null;
    }

    @Override
    public void hideTitle() {
    }

    @Override
    public JSONObject getExtras() {
        return null;
    }

    @Override
    public boolean isDestroyed() {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

}
