/*
 * Drives a BaseWebFragment through calls named after host lifecycle events, and exposes the
 * fragment's WebView and title bar through two inner helper classes. Settings given before init
 * (page url, client, status listener, url parameter name, auto-load flag, debug mode) are kept in
 * fields and copied into the fragment by initPage. Most other setters write straight into the
 * fragment and are lost or skipped if it does not exist yet. init must run first: it creates the
 * fragment and the WebOperations and UiOperations helpers, and many methods dereference page
 * without a null check. Each lifecycle method forwards to exactly one fragment method, named at
 * each method below.
 */
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dianping.titans.client.TitansClient;
import com.dianping.titans.ui.ComplexButton;
import com.dianping.titans.ui.TitleBar;
import com.dianping.titans.ui.TitleBarClickListener;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.LineTitleLayout;
import com.sankuai.meituan.android.knb.client.KnbWebClient;
import com.sankuai.meituan.android.knb.listener.ChromeClientListener;
import com.sankuai.meituan.android.knb.CloseListener;
import com.sankuai.meituan.android.knb.listener.CompletionNotifier;
import com.sankuai.meituan.android.knb.listener.DurationListener;
import com.sankuai.meituan.android.knb.listener.EventListener;
import com.sankuai.meituan.android.knb.listener.FailureListener;
import com.sankuai.meituan.android.knb.listener.FinishListener;
import com.sankuai.meituan.android.knb.listener.HiddenListener;
import com.sankuai.meituan.android.knb.listener.ImageLoadListener;
import com.sankuai.meituan.android.knb.listener.KnbDownloadListener;
import com.sankuai.meituan.android.knb.listener.KnbErrorListener;
import com.sankuai.meituan.android.knb.listener.KnbJsListener;
import com.sankuai.meituan.android.knb.listener.KnbNavigateListener;
import com.sankuai.meituan.android.knb.listener.LoadingViewProvider;
import com.sankuai.meituan.android.knb.listener.TitleBarFactory;
import com.sankuai.meituan.android.knb.listener.WebViewClientListener;

import java.util.Map;

public final class KnbPageHelper {
    //***** WebView对外功能接口都组合到下面功能类中 *****
    public class UiOperations {

        /**
         * 隐藏页面Title
         */
        public void hideTitleBar() {
            // The flag is set before the title bar is touched, so the hidden state is recorded
            // even when getTitleBar returns null.
            page.titleBarHidden = true;
            TitleBar titleBar = page.getTitleBar();
            if (titleBar != null) {
                titleBar.setVisible(false);
            }
            View errorImage = page.errorImage;
            // The error image is hidden along with the title bar; a missing image, or one already
            // GONE, ends the method early.
            if (errorImage == null || errorImage.getVisibility() == View.GONE) {
                return;
            }
            errorImage.setVisibility(View.GONE);
        }

        /**
         * 展示页面Title
         */
        public void showTitleBar() {
            page.titleBarHidden = false;
            TitleBar titleBar = page.getTitleBar();
            if (titleBar != null) {
                titleBar.setVisible(true);
            }
            View errorImage = page.errorImage;
            // Mirrors hideTitleBar: the error image is made visible again unless it is missing or
            // already VISIBLE.
            if (errorImage == null || errorImage.getVisibility() == View.VISIBLE) {
                return;
            }
            errorImage.setVisibility(View.VISIBLE);
        }

        /**
         * 自定义TitleBar点击回调
         */
        public void setOnTitleBarListener(TitleBarClickListener listener) {
            page.setTitleBarClickListener(listener);
        }

        /***
         * 设置Title
         */
        public void setTitle(String title) {
            // The text is stored in the page's currentUrl field; no title bar view is updated
            // here.
            page.currentUrl = title;
        }

        /**
         * 设置页面背景色
         */
        public void setPageBackground(int color) {
            // The color is handed to page.onStateChange, which applies it.
            page.onStateChange(color);
        }

        /**
         * 设置是否接受第三方Cookies
         */
        public void setThirdPartyCookies(boolean enabled) {
            if (page == null) {
                return;
            }
            // The flag reaches setLoadEnabled on every API level. The CookieManager call follows
            // only on Lollipop (API 21) and later, where setAcceptThirdPartyCookies exists, and
            // only once the page has a WebView.
            page.setLoadEnabled(enabled);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            WebView webview = page.webView;
            if (webview != null) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webview, enabled);
            }
        }

        //****Legacy Methods***

        /**
         * 调用WebView加载url方法，该方法已经过期。
         */
        @Deprecated
        public void loadUrlLegacy(String url) {
            // The legacy methods go through webHelper, the WebOperations built in initPage, so
            // they share its WebView null handling.
            webHelper.loadUrlDirect(url);
        }


        @Deprecated
        public void loadDataLegacy(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webHelper.loadData(baseUrl, data, mimeType, encoding, historyUrl);
        }

        @Deprecated
        public String getUrlLegacy() {
            return webHelper.getCurrentUrl();
        }
    }

    public class WebOperations {

        /**
         * 调用WebView的loadUrl(String url, Map<String, String> additionalHttpHeaders)方法
         */
        public void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
            // Page-level loads go through the fragment's loadUrl overloads, unlike postUrl and
            // loadData, which call the WebView directly.
            if (page != null) {
                page.loadUrl(url, additionalHttpHeaders);
            }
        }

        /**
         * 调用WebView加载url方法
         */
        public void loadUrlDirect(String url) {
            if (page != null) {
                page.loadUrl(url);
            }
        }

        public void postUrl(String url, byte[] postData) {
            // Only the WebView is checked here, so the page itself must already exist.
            if (page.webView != null) {
                page.webView.postUrl(url, postData);
            }
        }

        public String getOriginalUrl() {
            // Yields "" when there is no page or WebView; WebView.getOriginalUrl can itself return
            // null.
            if (page == null) {
                return "";
            }
            String originalUrl = "";
            if (page.webView != null) {
                originalUrl = page.webView.getOriginalUrl();
            }
            return originalUrl;
        }

        public Bitmap captureBitmap() {
            return page.captureSnapshot();
        }

        public void setTitleClickListener(ComplexButton.OnPerformClickListener onPerformClickListener) {
            // The click listener is attached only when the title bar is a BaseTitleBar; other
            // TitleBar types ignore it.
            if (page.getTitleBar() instanceof BaseTitleBar) {
                ((BaseTitleBar) page.getTitleBar()).complexButton.setPerformClickListener(onPerformClickListener);
            }
        }

        public void setTitleBar(BaseTitleBar machine) {
            // A null title bar is ignored and the current one kept.
            if (machine != null) {
                page.setTitleBar(machine);
            }
        }

        public TitleBar getTitleBar() {
            return page.getTitleBar();
        }

        public void setTitleBarColor(int color) {
            if (page.getTitleBar() != null) {
                page.getTitleBar().setBackgroundColor(color);
            }
        }

        public boolean canGoBack() {
            // Reports false when no WebView exists yet.
            boolean canGoBack = false;
            if (page.webView != null) {
                canGoBack = page.webView.canGoBack();
            }
            return canGoBack;
        }

        public void goBack() {
            if (page.webView != null) {
                page.webView.goBack();
            }
        }

        public void reload() {
            if (page.webView != null) {
                page.webView.reload();
            }
        }

        public void stopLoading() {
            if (page.webView != null) {
                page.webView.stopLoading();
            }
        }

        public void evaluateJavascript(String script) {
            if (page == null) {
                return;
            }
            // Only a non-empty script with the "javascript:" prefix runs: "javascript:foo()"
            // reaches evaluateJs, while "foo()" is dropped with no error.
            if (TextUtils.isEmpty(script)) {
                return;
            }
            if (script.startsWith("javascript:")) {
                page.evaluateJs(script);
            }
        }

        public String getCurrentUrl() {
            // Empty string when there is no WebView; WebView.getUrl may still return null.
            String currUrl = "";
            if (page.webView != null) {
                currUrl = page.webView.getUrl();
            }
            return currUrl;
        }

        public void clearHistory() {
            if (page.webView != null) {
                page.webView.clearHistory();
            }
        }

        public void loadData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            if (page.webView != null) {
                page.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        }

        /**
         * The package-private WebView setters below act only once a WebView exists and are silent
         * no-ops before that.
         */
        void setVerticalScroll(boolean show) {
            if (page.webView != null) {
                page.webView.setVerticalScrollBarEnabled(show);
            }
        }

        void setHorizontalScroll(boolean show) {
            if (page.webView != null) {
                page.webView.setHorizontalScrollBarEnabled(show);
            }
        }

        void setWebViewClient(WebViewClient clientSettings) {
            if (page.webView != null) {
                page.webView.setWebViewClient(clientSettings);
            }
        }

        void setWebChromeClient(WebChromeClient chromeClient) {
            if (page.webView != null) {
                page.webView.setWebChromeClient(chromeClient);

            }
        }

        float getScale() {
            // Falls back to a scale of 1.0f when no WebView exists.
            return page.webView != null ? page.webView.getScale() : 1.0f;
        }

        WebSettings getWebSettings() {
            // Null when no WebView exists, so callers must check before using the settings.
            return page.webView != null ? page.webView.getSettings() : null;
        }

        void setDownloadListener(DownloadListener listener) {
            if (page.webView != null) {
                page.webView.setDownloadListener(listener);
            }
        }
    }

    /**
     * Leaves pageType at its default 0, the same value as KnbFactory.TYPE_DEFAULT.
     */
    KnbPageHelper() {
    }

    /**
     * Both helpers stay null until initPage runs.
     */
    private WebOperations webHelper;

    private UiOperations uiHelper;
    private int pageType = 0;

    KnbPageHelper(int pageType) {
        this.pageType = pageType;
    }

    /**
     * These values outlive the page: initPage copies them in, and their setters also update a live
     * page when one exists.
     */
    private String pageUrl;
    private KnbWebClient webClient;
    private FailureListener pageListener;
    private BaseWebFragment page;
    /**
     * Copied into page.allowBack at init and by setAutoLoad.
     */
    private boolean autoLoad = true;
    /**
     * Whether to run in debug mode
     */
    private boolean debugMode = false;

    //WebView加载的URL默认key
    private String urlKey = "url";

    private void initPage(@NonNull Context cxt, @NonNull Bundle bundle) {
        // A pending Initializer from KnbFacade runs with this Context and is then cleared, so a
        // later init does not run the same initializer again.
        Initializer caller = KnbFacade.getInitializer();
        if (caller != null) {
            caller.init(cxt);
            KnbFacade.setInitializer((Initializer) null);
        }
        // createCore reuses an existing page, so a second init keeps the same fragment but repeats
        // the configuration and onCreate.
        page = createCore(cxt);
        page.debugMode = debugMode;
        page.originalUrl = pageUrl;
        page.urlParamName = urlKey;
        page.setClient(webClient);
        page.setStatusListener(pageListener);
        // The page receives onCreate with the bundle and then onPause, before allowBack is set and
        // before the helpers exist.
        page.onCreate(bundle);
        page.onPause();
        page.allowBack = autoLoad;
        // The helpers are built last; until then getWebHelper and getUiHelper return null, and
        // loadUrl on this class does nothing.
        webHelper = new WebOperations();
        uiHelper = new UiOperations();
    }

    @NonNull
    private BaseWebFragment createCore(@NonNull Context cxt) {
        if (page == null) {
            // The fragment variant is chosen by BaseWebFragment.create from pageType, fixed at
            // construction.
            page = BaseWebFragment.create(cxt, this.pageType);
        }
        return page;
    }

    /**
     * Attaches the given Activity to the page through a wrapper.
     *
     * @param activity 需要转向的Activity对象
     */
    public void attachActivity(Activity activity) {
        if (page == null) {
            return;
        }
        // The Activity is wrapped in a WeakActivityWrapper before it is attached; before init the
        // call does nothing.
        page.attachActivity(new WeakActivityWrapper(activity));
    }

    /**
     * Save page status
     *
     * @param bundle Bundle data
     */
    public void saveState(Bundle bundle) {
        // saveState and restoreState need init to have run first.
        page.onSaveState(bundle);
    }

    /**
     * Restore page status
     *
     * @param state Data saved by {@link #saveState}
     */
    public void restoreState(Bundle state) {
        page.onRestoreState(state);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        page.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        if (page == null) {
            return;
        }
        // Forwards to page.onPrepare; before init it does nothing.
        page.onPrepare();
    }

    /**
     * Forwards to page.onStart and needs init to have run first.
     */
    public void onPause() {
        /*
         * 生命周期回调
         */
        page.onStart();
    }

    public void onDestroyView() {
        // Forwards to page.onResume.
        page.onResume();
    }

    /**
     * Initialize page.
     *
     * @param activity Containing the host
     * @param bundle   Bundle data
     * @see #init
     * @deprecated
     */
    @Deprecated
    public void init(@NonNull Activity activity, @NonNull Bundle bundle) {
        // An Activity is a Context, so both init variants end in initPage.
        initPage(activity, bundle);
    }

    @Deprecated
    public void setTitansClient(TitansClient client) {
    }

    public void init(@NonNull Context context, @NonNull Bundle bundle) {
        initPage(context, bundle);
    }

    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Needs init first; the fragment builds its own view tree in the given container.
        return page.createView(inflater, container);
    }

    public LineTitleLayout getTitleLayout() {
        return page == null ? null : page.getTitleLayout();
    }

    public TitleBar getTitleBar() {
        return page == null ? null : page.getTitleBar();
    }

    public void onStop() {
        page.onStop();
    }

    public void onLowMemory() {
        // Forwards to page.onDestroyView.
        page.onDestroyView();
    }

    public void onDestroy() {
        page.onDestroy();
    }

    //****** 各种对外功能Setter Getter方法 ******
    public void setPageUrl(String pageLoadUrl) {
        // Stored for a later init and copied into the page's originalUrl if the page exists; no
        // load starts here.
        this.pageUrl = pageLoadUrl;
        if (page != null) {
            page.originalUrl = pageLoadUrl;
        }
    }

    public void setLegacyClient(KnbWebClient client) {
        // Kept for init and applied at once to a live page.
        webClient = client;
        if (page != null) {
            page.setClient(client);
        }
    }

    @Deprecated
    public void setTitleClickListener(View.OnClickListener temClickListener) {
        // Writes the page field directly, so this needs init first.
        page.clickListener = temClickListener;
    }

    public void setResumeListener(FinishListener PageLoadListener) {
        if (page != null) {
            page.setPageLoadListener(PageLoadListener);
        }
    }

    public void setLoadingVisible(boolean loadingViewVisible) {
        if (page != null) {
            // true stores 1 and false stores 2 in fileAccessPolicy; before init the value is not
            // kept anywhere.
            page.fileAccessPolicy = (short) (loadingViewVisible ? 1 : 2);
        }
    }

    public void setPullRefresh(boolean pullToRefresh) {
        if (page != null) {
            // Sets the page's animated flag; skipped before init.
            page.animated = pullToRefresh;
        }
    }

    public void setShowProgress(boolean showProgress) {
        if (page != null) {
            // Sets the page's reloadOnResume flag; skipped before init.
            page.reloadOnResume = showProgress;
        }
    }

    public void setPageListener(FailureListener statusListener) {
        // Kept so that initPage can register it on a page created later.
        pageListener = statusListener;
        if (page != null) {
            page.setStatusListener(statusListener);
        }
    }

    public void setAutoLoad(boolean offscreenreload) {
        // Kept for init and written to allowBack on a live page.
        autoLoad = offscreenreload;
        if (page != null) {
            page.allowBack = offscreenreload;
        }
    }

    public void setOrientation(boolean landscapeVisible) {
        if (page != null) {
            // true stores 1 and false stores 2 in universalAccessPolicy.
            page.universalAccessPolicy = (short) (landscapeVisible ? 1 : 2);
        }
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        if (page != null) {
            // true stores 1 and false stores 2 in fileUrlAccessPolicy.
            page.fileUrlAccessPolicy = (short) (cacheEnabled ? 1 : 2);
        }
    }

    public void setFullScreen(boolean fullscreen) {
        if (page != null) {
            page.setFullscreen(fullscreen);
        }
    }

    public boolean mergeArguments(Bundle args) {
        // page has to be initialized
        if (page == null || args == null) {
            return false;
        }
        // Creates the page bundle if it is missing, then putAll merges args so that their keys
        // replace equal keys already present; returns false before init or for null args.
        if (page.bundle == null) {
            page.bundle = new Bundle();
        }
        page.bundle.putAll(args);

        return true;
    }

    public WebOperations getWebHelper() {
        // Null before init.
        return webHelper;
    }

    public UiOperations getUiHelper() {
        return uiHelper;
    }

    public WebView getWebView() {
        // Null before init.
        return page != null ? page.getWebView() : null;
    }

    public void setMenuListener(CompletionNotifier messageListener) {
        // Like several setters below, this dereferences page without a check and needs init first.
        page.setMessageListener(messageListener);
    }

    public void setWebViewListener(WebViewClientListener pageStateListener) {
        page.setPageStateListener(pageStateListener);
    }

    public void setJsListener(KnbJsListener filterTouchListener) {
        page.setFilterTouchListener(filterTouchListener);
    }

    @Deprecated
    public void setLoadErrorListener(DurationListener generalListener) {
        page.setGeneralListener(generalListener);
    }

    @Deprecated
    public void setErrorListener(KnbErrorListener fileListener) {
        page.setFileListener(fileListener);
    }

    @Deprecated
    public void setTitleListener(EventListener titleListener) {
        page.setTitleListener(titleListener);
    }

    public void setCloseListener(CloseListener backListener) {
        page.setBackListener(backListener);
    }

    public void setHeaders(Map<String, String> headers) {
        if (page != null) {
            // Before init the headers are skipped and not kept.
            page.setHeaders(headers);
        }
    }

    public void setScrollListener(ChromeClientListener lifecycleListener) {
        page.setLifecycleListener(lifecycleListener);
    }

    public void setPageEventListener(ImageLoadListener ImageLoadListener) {
        page.setTouchListener(ImageLoadListener);
    }

    public void setShareListener(LoadingViewProvider errorListener) {
        page.setErrorListener(errorListener);
    }

    public void setNavigateListener(KnbNavigateListener listener) {
        if (page != null) {
            // Passes the listener to the page's setShareListener; skipped before init.
            page.setShareListener(listener);
        }
    }

    public void setUrlParam(String url) {
        // urlKey starts as "url"; the new name is kept for init and applied to a live page.
        urlKey = url;
        if (page != null) {
            page.urlParamName = url;
        }
    }

    public void setDataListener(HiddenListener hideListener) {
        page.setHideListener(hideListener);
    }

    public boolean setKeyListener(TitleBarFactory invokeListener) {
        // Returns false before init; otherwise stores the factory in page.pageListener and returns
        // true.
        if (page == null) {
            return false;
        }
        page.pageListener = invokeListener;
        return true;
    }

    public boolean trySetDebugMode(boolean debugMode) {
        // Debug mode is accepted only before init, because initPage copies it into the page once.
        // After that it returns false and leaves the field unchanged.
        if (page != null) {
            // can not set after init()
            return false;
        }
        this.debugMode = debugMode;
        return true;
    }

    public void setDownloadListener(KnbDownloadListener downloadListener) {
        // Hands the listener to page.showDialog; needs init first.
        page.showDialog(downloadListener);
    }


    public void onVisible() {
        if (page != null) {
            page.onVisible();
        }
    }

    public void reload() {
        if (page != null) {
            // Forwards to page.onInvisible when the page exists.
            page.onInvisible();
        }
    }

    public void loadUrl(String url) {
        // Goes through webHelper, which is null before init, so early calls are skipped with no
        // error.
        if (getWebHelper() != null) {
            getWebHelper().loadUrlDirect(url);
        }
    }

    public void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        if (getWebHelper() != null) {
            getWebHelper().loadUrlWithHeaders(url, additionalHttpHeaders);
        }
    }
}
