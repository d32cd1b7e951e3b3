/*
 * Launches the in-app web activity with its intent extras, configures WebView settings, keeps the
 * login cookie in sync and adds a JavaScript image bridge. The open* methods build the same kind
 * of intent for WebViewJSBridgeActivity, and the share and for-result variants also report a read
 * to the server through incrementReadCount. syncCookies writes the session token as a
 * VALIDATE-TOKEN cookie and clears every cookie first when the stored token differs. buildHotelUrl
 * appends hotelId and future query parameters. The class keeps no state of its own: cookies live
 * in the shared CookieManager, and the device list comes from CacheManager or a built-in fallback.
 */
package cn.quavedex.dxs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.activity.ImageViewActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.net.request.ConfigRequest;
import cn.quavedex.dxs.net.response.UpdateAmountResponse;
import cn.quavedex.dxs.net.ResultObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WebViewHelper {

    /**
     * 带分享的webview
     *
     * @param context
     * @param id
     * @param url
     * @param title
     */
    public static void openWebViewWithShare(Context context, String id, String url, String title, ShareBean shareBean) {
        // Null or empty strings become "" so the activity always finds string extras. The type is
        // fixed to "serviceflag" and sharing is switched on; incrementReadCount receives the
        // caller's id and skips it when it is empty.
        Intent intent = new Intent(context, WebViewJSBridgeActivity.class);
        url = StringUtils.isNotEmpty(url) ? url : "";
        title = StringUtils.isNotEmpty(title) ? title : "";
        intent.putExtra("id", StringUtils.isNotEmpty(id) ? id : "");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", "serviceflag");
        intent.putExtra("shareBean", shareBean);
        intent.putExtra("isShowShare", true);
        intent.putExtra("isLocal", false);
        context.startActivity(intent);
        incrementReadCount(id);
    }

    public static void configureWebView(WebView webView) {
        // JavaScript, DOM storage, database and geolocation are enabled; zoom is off and text is
        // fixed at 100%. Wide viewport together with overview mode lays pages out to fit the
        // screen width.
        WebSettings webSettings = webView.getSettings();
        // 使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //禁止缩放
        webSettings.setSupportZoom(false);
        //设置文字默认缩放比例
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        // 支持加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // Appends " QuavedexDxs/<versionName>" to the stock user agent; calling this twice on the
        // same WebView appends the suffix twice.
        String userAgent = webSettings.getUserAgentString();
        userAgent += " QuavedexDxs/" + AppUtils2.getVersionName(DxsApplication.getInstance());
        webSettings.setUserAgentString(userAgent);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // 除去放大缩小箭头
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        // Any failure in this block, including a missing method, is swallowed, and the steps after
        // it are skipped. The database path is set first, so it survives a later failure in the
        // block.
        try {
            String dir = webView.getContext().getApplicationContext().getDatabasePath("webview").getAbsolutePath();
            webSettings.setDatabasePath(dir);
            // 启用应用缓存
            webSettings.setAppCacheEnabled(true);
            // 设置保存路径
            webSettings.setAppCachePath(webView.getContext().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "webview");
        } catch (Throwable t) {
            // Do nothing
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, compatibility mode lets HTTPS pages load some insecure sub-resources,
            // as a browser would, instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Greater than JELLY_BEAN means API 17 and up, where setMediaPlaybackRequiresUserGesture
        // exists; false lets media start without a tap.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Exception ignore) {
            }
        }

    }

    /**
     * 可以返回值 webview
     *
     * @param fragment
     * @param id
     * @param url
     * @param title
     */
    public static void openWebViewForResult(Fragment fragment, String id, String url, String title, int requestCode, ShareBean shareBean) {
        // Same extras as openWebViewWithShare, but the activity is started through the fragment,
        // so the result arrives in the fragment's onActivityResult with requestCode.
        Intent intent = new Intent(fragment.getContext(), WebViewJSBridgeActivity.class);
        url = StringUtils.isNotEmpty(url) ? url : "";
        title = StringUtils.isNotEmpty(title) ? title : "";
        intent.putExtra("id", StringUtils.isNotEmpty(id) ? id : "");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", "serviceflag");
        intent.putExtra("shareBean", shareBean);
        intent.putExtra("isShowShare", true);
        intent.putExtra("isLocal", false);
        fragment.startActivityForResult(intent, requestCode);
        incrementReadCount(id);
    }

    /**
     * 可以返回值 webview
     *
     * @param activity
     * @param id
     * @param url
     * @param title
     * @param requestCode
     */
    public static void openWebViewForResult(Activity activity, String id, String url, String title, int requestCode, ShareBean shareBean) {
        // Activity form of the for-result launcher above; the result returns to the activity's
        // onActivityResult.
        Intent intent = new Intent(activity, WebViewJSBridgeActivity.class);
        url = StringUtils.isNotEmpty(url) ? url : "";
        title = StringUtils.isNotEmpty(title) ? title : "";
        intent.putExtra("id", StringUtils.isNotEmpty(id) ? id : "");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", "serviceflag");
        intent.putExtra("shareBean", shareBean);
        intent.putExtra("isShowShare", true);
        intent.putExtra("isLocal", false);
        activity.startActivityForResult(intent, requestCode);
        incrementReadCount(id);
    }

    /**
     * 普通webview
     *
     * @param context
     * @param id
     * @param url
     * @param title
     * @param type
     */
    public static void openWebView(Context context, String id, String url, String title, String type, boolean isLocal) {
        // Plain page: no share extras and no read count; type and isLocal come from the caller.
        Intent intent = new Intent(context, WebViewJSBridgeActivity.class);
        id = StringUtils.isNotEmpty(id) ? id : "";
        url = StringUtils.isNotEmpty(url) ? url : "";
        title = StringUtils.isNotEmpty(title) ? title : "";
        type = StringUtils.isNotEmpty(type) ? type : "";
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    /**
     * 增加阅读量
     *
     * @param id
     */
    public static void incrementReadCount(final String id) {
        // Skipped for a null or empty id. The server reply counts as success only when its message
        // contains "成功" and its status is true; both outcomes are only logged and nothing is
        // retried.
        if (StringUtils.isAnyEmpty(new String[]{id})) {
            return;
        }

        ConfigRequest configRequest = new ConfigRequest();
        configRequest.updateAmount(id, new ResultObserver<UpdateAmountResponse>() {
            @Override
            public void onError(Throwable t) {
                LogUtil.errorConsoleOnly("增加阅读量失败，id = " + id);
            }

            @Override
            public void onResult(UpdateAmountResponse result, int code) {
                if (result.getMsg().contains("成功") && result.isStatus()) {
                    LogUtil.errorConsoleOnly("增加阅读量成功，id = " + id);
                } else {
                    LogUtil.errorConsoleOnly("增加阅读量失败，id = " + id);
                }
            }
        });
    }

    public static boolean isRestrictedDevice() {
        // Case-insensitive substring match of Build.MODEL against each list entry: a model "xy 8
        // pro" upper-cases to "XY 8 PRO", contains the entry "XY 8", and returns true. A null
        // model becomes "".
        String zx = Build.MODEL;
        zx = zx == null ? "" : zx;
        zx = zx.toUpperCase();
        List<String> restrictedModels = getModelWhitelist();
        for (String model : restrictedModels) {
            if (zx.contains(model.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 注入获取页面html源码的钩子
     *
     * @param webView
     * @param url
     */
    public static void injectHtmlSourceHook(WebView webView, String url) {
        // Runs JavaScript that passes "<html>" plus the document's inner HTML to getHtmlSource on
        // window.AndroidJSBridge. That object must already be registered on this WebView, and the
        // page must be loaded so that the document exists.
        webView.loadUrl("javascript:window.AndroidJSBridge.getHtmlSource('<html>'" + "+ document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }

    private static boolean isServerCenterUrl(String url) {
        return url.contains(ServerCenterHelper.INSTANCE.getServerCenterUrl());
    }

    public static void addImageBridge(WebView webView) {
        // Exposes JsImageBridge to page scripts as window.AndroidImages; on API 17+ only its
        // @JavascriptInterface methods are callable from JavaScript.
        JsImageBridge jsImageBridge = new JsImageBridge(webView.getContext());
        webView.addJavascriptInterface(jsImageBridge, "AndroidImages");
    }

    public static void clearCookies(Context context) {
        // createInstance must run before CookieSyncManager is used; removeAllCookie clears cookies
        // for every site, not just the app's server.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    private static List<String> getModelWhitelist() {
        // A non-empty list cached under BLACK_DEVICE_LIST_KEY takes priority. Otherwise a new
        // built-in list is created on every call and is not written to the cache.
        List<String> models = (List<String>) CacheManager.getInstance().get(CacheManager.BLACK_DEVICE_LIST_KEY);
        if (!com.sankuai.common.utils.CollectionUtils.isEmpty(models)) {
            return models;
        }
        models = new ArrayList<>();
        models.add("MI 8");
        models.add("MI 6");
        models.add("MI MAX");
        models.add("PBE");
        models.add("PAC");
        models.add("PACM");
        models.add("PBAM");
        models.add("PADM");
        models.add("OPPO R11");
        models.add("VIVO NEX");
        models.add("VIVO Y71A");
        models.add("VIVO X21");
        models.add("VIVO XP");
        models.add("V18");
        models.add("ATU-TL");
        models.add("OD105");
        models.add("ALP-TL");
        models.add("ONEPLUS A5000");
        models.add("1605");
        models.add("1607");
        models.add("1809");
        models.add("1801");
        models.add("LENOVO L78031");
        models.add("16th Plus");
        models.add("OD103");
        models.add("SM-N9500");
        models.add("ONEPLUS A6000");
        return models;
    }

    public static void syncCookies(Context context, String url) {
        // Reads the cookie already stored for url, and if its VALIDATE-TOKEN differs from the
        // session token, clears all cookies before writing the new one. The cookie looks like
        // "VALIDATE-TOKEN=t1;domain=<base host>;path=/;", so it is sent to every path on the base
        // URL's host. It is then persisted with sync() below Lollipop and flush() from Lollipop
        // on.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder builder = new StringBuilder();
        String token2 = LoginSession.getToken(context);
        if (isTokenInvalid(cookieManager.getCookie(url), token2)) {
            clearCookies(context);
        }

        builder.append(String.format("VALIDATE-TOKEN=%s", token2))
                .append(String.format(";domain=%s", Uri.parse(ServerConfig.getBaseUrl()).getHost()))
                .append(";path=/;");
        cookieManager.setCookie(url, builder.toString());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        LogUtil.debugConsoleOnly("cookie synced");
    }

    private static boolean isTokenInvalid(String cookie, String token) {
        // Each "; "-separated piece is trimmed for the prefix test, and the value is everything
        // after its first "=". For "x=1; VALIDATE-TOKEN=t1" and token "t2" the result is true.
        // With no cookie or no VALIDATE-TOKEN entry the result is false, and any exception counts
        // as invalid.
        try {
            if (StringUtils.isNotEmpty(cookie)) {
                String[] coks = cookie.split(";");
                if (coks != null && coks.length > 0) {
                    for (String str : coks) {
                        if (str.trim().startsWith("VALIDATE-TOKEN")) {
                            String tmpToken = str.substring(str.indexOf("=") + 1);
                            if (StringUtils.isEmpty(tmpToken)) {
                                return true;
                            } else if (!tmpToken.equals(token)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 给url拼上门店id(hotelId)和future参数，使用默认门店时hotelId=-1
     *
     * @param url
     * @return
     */
    public static String buildHotelUrl(boolean isDefaultHotel, String url) {
        Set<String> parameterNames;
        // The url must parse as a hierarchical URI, because getQueryParameterNames throws for
        // opaque ones.
        Uri uri = Uri.parse(url);
        parameterNames = uri.getQueryParameterNames();
        //如果url中没有hotelId，且不是服务中心的url，拼上hotelId，future
        if (parameterNames.contains("hotelId") || isServerCenterUrl(url)) {
            return url;
        }

        return uri.buildUpon()
                .appendQueryParameter("hotelId", isDefaultHotel ? "-1" : LoginSession.getHotelId(DxsApplication.getInstance()))
                .appendQueryParameter("future", "1")
                .build()
                .toString();
    }

    /**
     * Holds the WebView's context so that page scripts can open the image viewer.
     */
    private static class JsImageBridge {
        private Context context;

        public JsImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showImage(final String[] urls, final int index) {
            // JavaScript interface calls arrive on a WebView background thread, and the intent is
            // started through ThreadUtils.execute. The urls become the "paths" extra (an empty
            // list when urls is null or empty), and index selects the image shown first.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    ArrayList<String> paths = new ArrayList<String>();
                    if (urls != null && urls.length > 0) {
                        for (String str : urls) {
                            paths.add(str);
                        }
                    }
                    intent.putStringArrayListExtra("paths", paths);
                    intent.putExtra("index", index);
                    context.startActivity(intent);
                }
            });
        }
    }


}
