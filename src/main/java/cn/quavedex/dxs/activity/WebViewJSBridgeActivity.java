package cn.quavedex.dxs.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.databinding.WebViewJsBridgeBinding;
import cn.quavedex.dxs.dialog.ShareDialogs;
import cn.quavedex.dxs.util.WebViewHelper;

/**
 * 应用内网页: 标题栏 + WebView。
 * extras: id, url, title, type, isLocal(assets 中的本地页面, 如 file:///android_asset/h5/aboutUs.html),
 * shareBean, isShowShare(标题栏右侧显示“分享”), cid(页面统计 cid)。
 */
@BindLayout(R.layout.activity_web_view_jsbridge)
public class WebViewJSBridgeActivity extends BaseBindingActivity<WebViewJsBridgeBinding> {

    private String id;
    private String url;
    private String title;
    private String type;
    private boolean isLocal;
    private boolean isShowShare;
    private ShareBean shareBean;

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        isShowShare = getIntent().getBooleanExtra("isShowShare", false);
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
    }

    @Override
    protected void initView() {
        showContentView();
        titleBar.setTitle(title == null ? "" : title);
        // 有分享内容时标题栏右侧显示“分享”
        titleBar.setRightVisible(isShowShare && shareBean != null);
        if (isShowShare && shareBean != null) {
            titleBar.setRightText("分享");
        }
        WebView webView = bindingView.webView;
        WebViewHelper.configureWebView(webView);
        WebViewHelper.addImageBridge(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // 没有传标题时用页面自己的标题
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    titleBar.setTitle(pageTitle);
                }
            }
        });
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (Confield.ALL_SHOPS_FLAG.equals(type)) {
            // 全部分店的页面按全部分店处理 (hotelId=-1)
            url = WebViewHelper.buildHotelUrl(true, url);
        }
        if (!isLocal) {
            // 网络页面带上登录态 cookie
            WebViewHelper.syncCookies(this, url);
        }
        webView.loadUrl(url);
    }

    @Override
    protected String getCid() {
        // 打开者给的页面 cid (关于我们、购买协议等), 页面的 PV 带着它
        return getIntent().getStringExtra("cid");
    }

    @Override
    protected void onTitleBarSettingClicked(TextView menuView) {
        super.onTitleBarSettingClicked(menuView);
        if (shareBean != null) {
            ShareDialogs.shareToTypes(this, shareBean, ShareDialogs.ShareType.ALL);
        }
    }

    @Override
    protected void onTitleBarBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (bindingView != null && bindingView.webView.canGoBack()) {
            bindingView.webView.goBack();
            return;
        }
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (bindingView != null) {
            bindingView.webView.stopLoading();
            bindingView.webView.setWebChromeClient(null);
        }
        super.onDestroy();
    }
}
