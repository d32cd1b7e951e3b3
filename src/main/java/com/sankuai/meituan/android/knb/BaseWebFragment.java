/*
 * Abstract base for a page that hosts a WebView. It holds the page's view references, URL,
 * headers, access policies and listener slots, and exposes them through the JsTitleHost and UiHost
 * callbacks. The static create methods load the switch values and then choose a concrete subclass
 * by feature level. Subclasses supply the view creation, lifecycle, permission and result hooks.
 * setHost triggers onHostAttached. Device, user and location values are read from the host info
 * held by KnbFacade, falling back to empty strings when none is registered.
 */
package com.sankuai.meituan.android.knb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.js.JsTitleHost;
import com.dianping.titans.js.jshandler.JsHandlerHost;
import com.dianping.titans.ui.UiConfig;
import com.dianping.titans.ui.UiHost;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.TitansWebView;
import com.sankuai.meituan.android.knb.client.KnbWebClient;
import com.sankuai.meituan.android.knb.listener.ChromeClientListener;
import com.sankuai.meituan.android.knb.listener.CompletionNotifier;
import com.sankuai.meituan.android.knb.listener.DurationListener;
import com.sankuai.meituan.android.knb.listener.EventListener;
import com.sankuai.meituan.android.knb.listener.FailureListener;
import com.sankuai.meituan.android.knb.listener.FinishListener;
import com.sankuai.meituan.android.knb.listener.HiddenListener;
import com.sankuai.meituan.android.knb.listener.ImageLoadListener;
import com.sankuai.meituan.android.knb.listener.KnbCloseListener;
import com.sankuai.meituan.android.knb.listener.KnbDownloadListener;
import com.sankuai.meituan.android.knb.listener.KnbErrorListener;
import com.sankuai.meituan.android.knb.listener.KnbJsListener;
import com.sankuai.meituan.android.knb.listener.KnbNavigateListener;
import com.sankuai.meituan.android.knb.listener.LoadingViewProvider;
import com.sankuai.meituan.android.knb.listener.TitleBarFactory;
import com.sankuai.meituan.android.knb.listener.WebViewClientListener;
import com.sankuai.meituan.android.knb.util.ToastUtils;
import com.sankuai.meituan.android.knb.util.UriUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

abstract class BaseWebFragment implements JsTitleHost, UiHost {

    public static final int DEFAULT_STATE = 3;
    /**
     * Three-way override for each WebView file-access setting: POLICY_DEFAULT uses the matching
     * KnbSwitches value, and the other two force the setting on or off in configureWebSettings.
     */
    static final short POLICY_DEFAULT = 0;
    static final short POLICY_ENABLED = 1;
    static final short POLICY_DISABLED = 2;

    protected boolean titleBarHidden;

    protected TitleBarFactory pageListener;

    private KnbWebClient client;

    protected KnbWebChromeClient pageDelegate;

    public String originalUrl;
    protected FinishListener pageLoadListener;
    @Deprecated
    DurationListener generalListener;
    @Deprecated
    KnbErrorListener fileListener;
    @Deprecated
    KnbDownloadListener dialogListener;
    @Deprecated
    CompletionNotifier messageListener;
    @Deprecated
    EventListener titleListener;
    HiddenListener hideListener;
    WebViewClientListener pageStateListener;
    ChromeClientListener lifecycleListener;
    LoadingViewProvider errorListener;
    KnbCloseListener backListener;
    KnbNavigateListener shareListener;
    @Deprecated
    KnbJsListener filterTouchListener;
    @Deprecated
    View.OnClickListener clickListener;
    FailureListener statusListener;
    protected ValueCallback<Uri> uploadCallback;
    protected ValueCallback<Uri[]> filePathCallback;
    protected WebChromeClient.FileChooserParams fileChooserParams;
    protected KNBWebHost host;
    protected Context context;
    protected Bundle bundle;
    protected String currentUrl;
    protected Map<String, String> headers;
    protected View rootView;
    protected UiConfig config;
    protected UiConfig navConfig;
    protected WebView webView;
    protected FrameLayout contentContainer;
    protected TextView titleView;
    protected BaseTitleBar titleBar;
    protected String pageTitle;
    protected LinearLayout navBar;
    protected FrameLayout videoContainer;
    protected ImageView errorImage;
    protected boolean navBarVisible;
    protected boolean progressVisible;
    protected boolean fullscreen = false;
    public boolean allowBack = true;
    protected boolean loadEnabled = true;
    protected boolean debugMode = false;
    protected boolean reloadOnResume = true;
    protected boolean animated = true;
    public String urlParamName = "url";
    /**
     * Map of named JS handler hosts; the reference is final, so the map is only ever filled or
     * cleared in place.
     */
    protected final Map<String, JsHandlerHost> jsHandlers = new HashMap<String, JsHandlerHost>();

    protected final HashMap<String, JsHandlerHost> handlerCache;

    /**
     * Each field holds one of the POLICY_* values and is read only by configureWebSettings, so a
     * change takes effect only when settings are configured again.
     */
    short universalAccessPolicy;
    short fileUrlAccessPolicy;
    short fileAccessPolicy;

    /**
     * All three access policies start at POLICY_DEFAULT, so the KnbSwitches values decide file
     * access until a policy is set explicitly.
     */
    BaseWebFragment() {
        this.universalAccessPolicy = POLICY_DEFAULT;
        this.fileUrlAccessPolicy = POLICY_DEFAULT;
        this.fileAccessPolicy = POLICY_DEFAULT;
        this.handlerCache = new HashMap<>();
    }

    /**
     * The touch filter can only be pushed to a TitansWebView. If webView is still null or a plain
     * WebView, nothing happens here and the listener just stays stored.
     */
    private void applyFilterTouch() {
        if (filterTouchListener != null && webView instanceof TitansWebView) {
            ((TitansWebView) webView).setFilterTouch(filterTouchListener.shouldFilterTouch());
        }
    }

    /**
     * Runs from setHost each time a new non-null host replaces the current one, so a subclass can
     * rebind anything that depends on the host.
     */
    protected abstract void onHostAttached();

    @Override
    public void onHidden() {
        if (hideListener != null) {
            hideListener.onHidden();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    abstract Bitmap captureSnapshot();

    abstract void onStateChange(int stateCreate);

    protected abstract void onPrepare();

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    protected abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Empty default hook, so subclasses that don't care about received URIs need not override it.
     */
    protected void onUriReceived(Uri uri) {
    }

    protected abstract void onRestoreState(Bundle savedInstanceState);

    protected void onPageEvent(String url, int eventCode, int progress) {
    }

    abstract boolean onConsoleMessage(ConsoleMessage message);

    public void onVisible() {
    }

    protected abstract void onPause();

    public void onSaveState(Bundle outState) {
    }

    protected abstract boolean handleClick(View v);

    protected abstract void onStart();

    protected abstract void onCreate(Bundle savedInstanceState);

    protected abstract void onResume();

    protected abstract void onStop();

    protected abstract void onDestroyView();

    protected abstract void onDestroy();

    public void onInvisible() {
    }

    protected void onLoadStart(String url) {
    }

    protected void onLoadFinish(String url) {
    }

    protected void onLoadError(String url) {
    }

    protected int getNaviBarLayoutId() {
        return R.layout.web_navi_bar;
    }

    protected int getWebViewLayoutId() {
        return R.layout.web_webview;
    }

    @Deprecated
    protected void onDeprecatedHook() {
    }

    /**
     * Identity by default; a subclass can override it to rewrite a URL before use.
     */
    protected String transformUrl(String url) {
        return url;
    }

    /**
     * Like the other host-info getters below, returns "" instead of null when KnbFacade has no
     * host info, so callers can concatenate the result without a null check.
     */
    String getCityId() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getCityId();
        }
        return "";
    }

    String getChannel() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getChannel();
        }
        return "";
    }

    String getDeviceId() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getDeviceId();
        }
        return "";
    }

    String getAppToken() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getAppToken();
        }
        return "";
    }


    /**
     * Null until setClient is called; nothing here creates a default client.
     */
    public KnbWebClient getClient() {
        return client;
    }

    String getLat() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getLat();
        }
        return "";
    }

    String getLng() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getLng();
        }
        return "";
    }

    String getCityName() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getCityName();
        }
        return "";
    }

    String getAppKey() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getAppKey();
        }
        return "";
    }

    String getUUID() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getUUID();
        }
        return "";
    }

    String getUserId() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getUserId();
        }
        return "";
    }

    String getSessionId() {
        if (KnbFacade.getHostInfo() != null) {
            return KnbFacade.getHostInfo().getSessionId();
        }
        return "";
    }

    public void setClient(KnbWebClient client) {
        this.client = client;
    }

    public void setLoadEnabled(boolean enabled) {
        this.loadEnabled = enabled;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /**
     * Passes the URL and the "access_white" switch, with KnbSwitches.accessWhiteDefault as
     * fallback, to UriUtils.isDomainAllowed; the switch value therefore controls which domains are
     * accepted.
     */
    @Override
    public boolean isAccessAllowed(String url) {
        return UriUtils.isDomainAllowed(url, KnbSwitches.getValue("access_white", KnbSwitches.accessWhiteDefault));
    }

    @Override
    public int getTimeout() {
        return KnbFacade.getTimeout();
    }

    /**
     * Returns null when no host has been set; getActivity feeds isActivityAlive, so that check
     * receives null in that case.
     */
    @Override
    public Activity getActivity() {
        return host != null ? host.getHostActivity() : null;
    }

    @Override
    public String getPackageName() {
        // Returns "" rather than null before a context is assigned.
        return context == null ? "" : context.getPackageName();
    }

    @Override
    public String getUrl() {
        return currentUrl;
    }

    @Override
    public boolean isActivityAlive() {
        return ToastUtils.isActivityAlive(getActivity());
    }

    @Override
    public String getTitleText() {
        return originalUrl;
    }

    @Override
    public String getVersionName() {
        // With no context, no package lookup is possible, so an empty version name is returned.
        if (context == null) {
            return "";
        }
        PackageInfo packageInfo = null;
        // Any Throwable from the package lookup is swallowed, leaving packageInfo null, so the
        // method returns "" instead of failing.
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
        }
        return packageInfo != null ? packageInfo.versionName : "";
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public String getSubtitle() {
        return urlParamName;
    }

    @Override
    public FrameLayout getVideoContainer() {
        return videoContainer;
    }

    @Override
    public void setUrl(String url) {
        this.currentUrl = url;
    }

    @Override
    public LinearLayout getNavBar() {
        return navBar;
    }

    @Override
    public boolean isAllowBack() {
        return allowBack;
    }

    @Override
    public boolean isNavBarVisible() {
        return navBarVisible;
    }

    public void setPageLoadListener(FinishListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    void setUploadCallback(ValueCallback<Uri> uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    /**
     * A context that is an Activity is wrapped in a WeakActivityWrapper and used as the host. Any
     * other context gets a null host, which setHost can replace later.
     */
    public static BaseWebFragment create(Context context, int featureLevel) {
        return create(context, context instanceof Activity ? new WeakActivityWrapper((Activity) context) : null, featureLevel);
    }

    public static BaseWebFragment create(Context context, KNBWebHost host, int featureLevel) {
        // A null context yields null rather than a page, so callers must check the result.
        if (context == null) {
            return null;
        }
        // Switch values are loaded before any page is built, because configureWebSettings and
        // isAccessAllowed read them later.
        KnbSwitches.ensureLoaded();
        // 离线包服务 (titans.service.OfflineManager) 不在构建中: 不刷新离线包

        switch (featureLevel) {
            // Levels 1 and 2 build a KnbModernPage. Level 0 and every other value, for example -1
            // or 5, fall back to KnbLifecyclePage.
            case 0:
                return new KnbLifecyclePage(context, host);
            case 1:
            case 2:
                return new KnbModernPage(context, host);
            default:
                return new KnbLifecyclePage(context, host);
        }
    }

    public void setHost(KNBWebHost host) {
        // A null host or the same host again is ignored, so onHostAttached fires only on a real
        // change and an existing host is never cleared through this setter.
        if (this.host != host && host != null) {
            this.host = host;
            onHostAttached();
        }
    }

    public void setStatusListener(FailureListener statusListener) {
        this.statusListener = statusListener;
    }

    @Deprecated
    public void setGeneralListener(DurationListener generalListener) {
        this.generalListener = generalListener;
    }

    @Deprecated
    public void setFileListener(KnbErrorListener fileListener) {
        this.fileListener = fileListener;
    }

    @Deprecated
    public void setTitleListener(EventListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Despite its name, this only stores the download listener; no dialog is shown here.
     */
    public void showDialog(KnbDownloadListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setMessageListener(CompletionNotifier messageListener) {
        this.messageListener = messageListener;
    }

    public void setHideListener(HiddenListener hideListener) {
        this.hideListener = hideListener;
    }

    public void setPageStateListener(WebViewClientListener pageStateListener) {
        this.pageStateListener = pageStateListener;
    }

    public void setLifecycleListener(ChromeClientListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * Assigns the touchListener field declared further down in the class.
     */
    public void setTouchListener(ImageLoadListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setErrorListener(LoadingViewProvider errorListener) {
        this.errorListener = errorListener;
    }

    public void setBackListener(KnbCloseListener backListener) {
        this.backListener = backListener;
    }

    public void setShareListener(KnbNavigateListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Deprecated
    public void setFilterTouchListener(KnbJsListener listener) {
        // The listener is applied immediately after storing, so it affects touch filtering only if
        // the WebView already exists at this point.
        this.filterTouchListener = listener;
        applyFilterTouch();
    }


    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Returns null when the root view has no layout_webview child. A view with that id that isn't
     * a WebView would throw ClassCastException at the cast.
     */
    protected WebView findWebView(View rootView) {
        return (WebView) rootView.findViewById(R.id.layout_webview);
    }

    ImageLoadListener touchListener;

    /**
     * Disables zoom and form/password saving, enables JavaScript, DOM storage, database, app cache
     * and geolocation, and sets the file-access flags from the policy fields. The file-URL flags
     * apply only on API 16 and above.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebSettings(WebSettings settings) {
        WebSettings webSettings = settings;
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // Example: fileAccessPolicy set to POLICY_DISABLED (2) compares unequal to POLICY_ENABLED
        // (1), so file access is turned off whatever KnbSwitches.allowFileAccess says.
        if (fileAccessPolicy == POLICY_DEFAULT) {
            settings.setAllowFileAccess(KnbSwitches.allowFileAccess);
        } else {
            settings.setAllowFileAccess(fileAccessPolicy == POLICY_ENABLED);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The three storage calls share one try. If resolving the database path throws, app cache
        // is never enabled or given a path, and the failure is silently dropped.
        try {
            // Uses the application context's database directory, so the path does not depend on
            // the activity's lifetime; it relies on getContext() returning non-null, otherwise the
            // catch absorbs the failure.
            settings.setDatabasePath(getContext().getApplicationContext().getDatabasePath("webview").getAbsolutePath());
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "webview");
        } catch (Throwable e) {
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setGeolocationEnabled(true);
        // File-URL access settings exist only from Jelly Bean (API 16) on; below that the policies
        // for them are ignored entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (fileUrlAccessPolicy == POLICY_DEFAULT) {
                settings.setAllowFileAccessFromFileURLs(KnbSwitches.allowFileAccessFromFileURLs);
            } else {
                settings.setAllowFileAccessFromFileURLs(fileUrlAccessPolicy == POLICY_ENABLED);
            }

            // Same default-or-override rule as the other two policies, applied to universal access
            // from file URLs.
            if (universalAccessPolicy == POLICY_DEFAULT) {
                settings.setAllowUniversalAccessFromFileURLs(KnbSwitches.allowUniversalAccessFromFileURLs);
            } else {
                settings.setAllowUniversalAccessFromFileURLs(universalAccessPolicy == POLICY_ENABLED);
            }
        }
        // From Lollipop on, compatibility mode lets a secure page load some insecure subresources
        // instead of blocking all of them.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The strict comparison means API 17 and above, the level where this media setting exists.
        // The try guards against WebView builds that throw when the flag is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the array form of the file-chooser result callback, kept apart from the single-Uri
     * uploadCallback that setUploadCallback stores.
     */
    void setFilePathCallback(ValueCallback<Uri[]> callback) {
        this.filePathCallback = callback;
    }

    /**
     * Stores the chooser parameters for later use with filePathCallback; they are only read, never
     * changed, in this class.
     */
    public void setFileChooserParams(WebChromeClient.FileChooserParams params) {
        this.fileChooserParams = params;
    }
}
