// Stand-in for KNB's web page engine (knb.KnbModernPage, the concrete BaseWebFragment the tree lacks): a title bar over a WebView; loads the app's whitelisted pages, hands other white schemes to the system, runs the page's js://_ bridge calls through the registered handlers.
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.dianping.titans.js.jshandler.JsHandlerHost;
import com.dianping.titans.ui.LoadingView;
import com.dianping.titans.ui.PageLoader;
import com.dianping.titans.ui.TitleBar;
import com.dianping.titans.ui.TitleBarClickListener;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.LineTitleLayout;
import com.dianping.titansadapter.UserAgentConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

class KnbModernPage extends BaseWebFragment {
    private static final String TAG = "KnbModernPage";

    /** 页面的标题栏: 左侧返回, 中间标题 */
    static class PageTitleBar extends BaseTitleBar {
        PageTitleBar(Context context) {
            super(context);
            getLeftButton().setId(R.id.web_title_back);
        }

        @Override
        public TitleBarItem createTitleView() {
            return new TitleText(getContext());
        }
    }

    static class TitleText extends TextView implements BaseTitleBar.TitleBarItem {
        TitleText(Context context) {
            super(context);
            setId(R.id.web_title_text);
            setSingleLine(true);
            setGravity(Gravity.CENTER);
            setTextSize(16);
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            setTitleHtml(params == null ? null : params.optString("title", null));
        }

        @Override
        public void setTitleHtml(String titleHtml) {
            if (!TextUtils.isEmpty(titleHtml)) {
                setText(titleHtml);
            }
        }

        @Override
        public String getTitle() {
            return getText().toString();
        }

        @Override
        public int measureWidth() {
            return getMeasuredWidth();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TitleBarClickListener titleBarSetting;
    private LineTitleLayout titleLayout;
    private JsHandlerHost fallbackHandler;
    private boolean loading;
    private boolean destroyed;
    private boolean closing;
    private FrameLayout titleBarContainer;

    KnbModernPage(Context context, KNBWebHost host) {
        this.context = context;
        this.host = host;
    }

    // ***** 页面规则 *****

    /** app 白名单里的域名 (或它的上级域名) 的网页在容器里打开 */
    static boolean isAppPage(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        String host = uri.getHost();
        while (!TextUtils.isEmpty(host)) {
            if (KnbFacade.isInWhiteList(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            host = dot < 0 ? null : host.substring(dot + 1);
        }
        return false;
    }

    /** 容器里打开 (true); 白名单 scheme 交给系统, 其余拒绝 (false) */
    boolean openInPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (isAppPage(url) && !KnbFacade.isAccessBlocked(url)) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && !"http".equals(scheme) && !"https".equals(scheme) && KnbFacade.isWhiteScheme(scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(context.getPackageName());
            if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                intent.setPackage(null);
            }
            startIntent(intent);
            return false;
        }
        Log.w(TAG, "refused: " + url);
        if (errorImage != null) {
            errorImage.setVisibility(View.VISIBLE);
        }
        if (statusListener != null) {
            statusListener.onFailed(new IllegalArgumentException("refused: " + url));
        }
        return false;
    }

    // ***** BaseWebFragment *****

    @Override
    protected void onHostAttached() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }
        if (TextUtils.isEmpty(originalUrl) && bundle != null) {
            originalUrl = bundle.getString(urlParamName);
        }
        titleBar = new PageTitleBar(context);
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(getWebViewLayoutId(), container, false);
        titleBarContainer = (FrameLayout) rootView.findViewById(R.id.web_title_bar);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.web_content);
        videoContainer = (FrameLayout) rootView.findViewById(R.id.web_video_container);
        errorImage = (android.widget.ImageView) rootView.findViewById(R.id.web_error_image);
        titleBarContainer.addView(titleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBarContainer.setVisibility(titleBarHidden ? View.GONE : View.VISIBLE);
        applyTitleBarSetting();
        webView = findWebView(rootView);
        configureWebSettings(webView.getSettings());
        String userAgent = UserAgentConfig.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + userAgent);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (pageStateListener != null && pageStateListener.shouldOverrideUrl(url)) {
                    return true;
                }
                return !openInPage(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading = true;
                currentUrl = url;
                onLoadStart(url);
                if (getClient() != null) {
                    getClient().onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading = false;
                if (!TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
                onLoadFinish(url);
                if (pageStateListener != null) {
                    pageStateListener.onPageFinished(url);
                }
                if (getClient() != null) {
                    getClient().onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loading = false;
                onLoadError(failingUrl);
                if (pageStateListener != null) {
                    pageStateListener.onReceivedError(errorCode, description, failingUrl);
                }
            }
        });
        pageDelegate = new KnbWebChromeClient(this) {
            @Override
            protected void onJsHandlerCreated(JsHandlerHost handler) {
                // 保存执行中的 handler, 页面的 Activity 结果交给它们; 同一桥方法只保存最新的一次调用 (已回答过的不再收到结果)
                handlerCache.put(handler.getClass().getName(), handler);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        };
        pageDelegate.setWebView(webView);
        webView.setWebChromeClient(pageDelegate);
        if (allowBack) {
            loadUrl(transformUrl(originalUrl), headers);
        }
        return rootView;
    }

    private void applyTitleBarSetting() {
        if (titleBarSetting != null && titleBar != null && titleBarSetting.getBackIconRes() != 0) {
            titleBar.getLeftButton().setBackgroundResource(titleBarSetting.getBackIconRes());
        }
    }

    @Override
    Bitmap captureSnapshot() {
        if (webView == null || webView.getWidth() == 0 || webView.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    @Override
    void onStateChange(int color) {
        setBackgroundColor(color);
    }

    @Override
    protected void onPrepare() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (JsHandlerHost h : new ArrayList<>(handlerCache.values())) {
            h.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (JsHandlerHost h : new ArrayList<>(handlerCache.values())) {
            h.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    boolean onConsoleMessage(ConsoleMessage message) {
        return false;
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /** 标题栏的返回: 网页能后退就后退, 否则关闭页面 */
    @Override
    protected boolean handleClick(View v) {
        if (backListener != null && backListener.onClose()) {
            return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        return true;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onResume() {
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroyView() {
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        for (JsHandlerHost h : new ArrayList<>(handlerCache.values())) {
            h.onDestroy();
        }
        handlerCache.clear();
        if (webView != null) {
            webView.destroy();
        }
    }

    // ***** UiHost *****

    @Override
    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitleBarClickListener(TitleBarClickListener listener) {
        titleBarSetting = listener;
        applyTitleBarSetting();
    }

    @Override
    public void attachActivity(KNBWebHost host) {
        setHost(host);
    }

    @Override
    public void evaluateJs(String script) {
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("javascript:")) {
            webView.loadUrl(url);
        } else if (openInPage(url)) {
            if (errorImage != null) {
                errorImage.setVisibility(View.GONE);
            }
            currentUrl = url;
            if (headers != null) {
                webView.loadUrl(url, headers);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    // ***** JsTitleHost *****

    @Override
    public LineTitleLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    public boolean attachTitleLayout(LineTitleLayout lineTitleLayout, ViewGroup.LayoutParams layoutParams) {
        if (titleBarContainer == null || lineTitleLayout == null) {
            return false;
        }
        titleLayout = lineTitleLayout;
        titleBarContainer.addView(lineTitleLayout, layoutParams);
        return true;
    }

    @Override
    public JSONObject getExtraParams() {
        return getExtras();
    }

    // ***** JsHost *****

    @Override
    public void onPageLoadStarted() {
        loading = true;
    }

    @Override
    public void onPageLoadFinished() {
        loading = false;
    }

    @Override
    public void onPageError() {
        loading = false;
        if (errorImage != null) {
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return pageTitle;
    }

    @Override
    public void setTitleBar(BaseTitleBar newTitleBar) {
        if (titleBarContainer != null && titleBar != null) {
            titleBarContainer.removeView(titleBar);
            titleBarContainer.addView(newTitleBar);
        }
        titleBar = newTitleBar;
        applyTitleBarSetting();
    }

    @Override
    public void startIntent(Intent intent) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        if (host != null) {
            host.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public void dispatchJsAction(JSONObject obj) {
        JsHandlerHost h = jsHandlers.get(obj.optString("action"));
        if (h != null) {
            try {
                obj.put("status", "action");
            } catch (JSONException ignored) {
            }
            h.jsCallback(obj);
        }
    }

    @Override
    public void runOnUiThread(Runnable action) {
        handler.post(action);
    }

    @Override
    public void setFallbackHandler(JsHandlerHost jsHandler) {
        fallbackHandler = jsHandler;
    }

    @Override
    public void addJsHandler(String name, JsHandlerHost jsHandler) {
        jsHandlers.put(name, jsHandler);
    }

    @Override
    public void recordEvent(String categoryName, int eventType, int score, long secondTime) {
    }

    @Override
    public void setRefreshable(boolean refreshable) {
    }

    @Override
    public JsHandlerHost getJsHandler(String name) {
        JsHandlerHost h = jsHandlers.get(name);
        return h != null ? h : fallbackHandler;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void removeJsHandler(String name) {
        jsHandlers.remove(name);
    }

    @Override
    public JSONObject getResultJson() {
        return new JSONObject();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Override
    public void sendAction(String action) {
        try {
            dispatchJsAction(new JSONObject().put("action", action));
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void sendEvent(String event, Map<String, String> params) {
        JSONObject obj = new JSONObject(params == null ? new java.util.HashMap<String, String>() : params);
        try {
            obj.put("action", event);
        } catch (JSONException ignored) {
        }
        dispatchJsAction(obj);
    }

    @Override
    public void sendEventAsync(String event, Map<String, String> params, boolean ignoreCache) {
        final String e = event;
        final Map<String, String> p = params;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendEvent(e, p);
            }
        });
    }

    @Override
    public void addCaptureHandler(String name, CaptureJsHandler.CaptureCallback handler) {
    }

    @Override
    public boolean hasJsHandler(String name) {
        return jsHandlers.containsKey(name);
    }

    @Override
    public void showDialog(LoadingView dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void finish() {
        closing = true;
        if (host != null) {
            host.finish();
        }
    }

    @Override
    public void runFunction(String funcStr) {
        evaluateJs("javascript:" + funcStr);
    }

    @Override
    public int getMenuCount() {
        return 0;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public LoadingView getLoadingView() {
        return null;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentContainer;
    }

    @Override
    public PageLoader getLoader() {
        return new PageLoader() {
            @Override
            public void load(String url) {
                loadUrl(url);
            }
        };
    }

    @Override
    public void reloadPage() {
        refresh();
    }

    @Override
    public void setBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    @Override
    public void setTitle(String title) {
        pageTitle = title;
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    @Override
    public String getPageSource() {
        return currentUrl;
    }

    @Override
    public boolean isClosing() {
        return closing;
    }

    @Override
    public LinearLayout getRootLayout() {
        return rootView instanceof LinearLayout ? (LinearLayout) rootView : null;
    }

    @Override
    public void hideTitle() {
        titleBarHidden = true;
        if (titleBarContainer != null) {
            titleBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public JSONObject getExtras() {
        JSONObject extras = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    extras.put(key, String.valueOf(bundle.get(key)));
                } catch (JSONException ignored) {
                }
            }
        }
        return extras;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean canGoForward() {
        return webView != null && webView.canGoForward();
    }
}
