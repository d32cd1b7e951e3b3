/*
 * Wraps a KnbPageHelper delegate that owns the web view and forwards each fragment lifecycle and
 * result callback to it. onCreate creates the delegate, initialises it with the fragment arguments
 * (the bundle built by KnbWebViewActivity, including "url"), sets up the title bar, user agent and
 * performance listener; onCreateView then asks the delegate for its view. isVideoPage is written
 * by the host activity after instantiation and read in onCreateView.
 */
package cn.quavedex.dxs.knb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.util.WebViewHelper;

import com.dianping.titans.ui.TitleBarClickListener;
import com.dianping.titansadapter.UserAgentConfig;
import com.sankuai.meituan.android.knb.KnbFactory;
import com.sankuai.meituan.android.knb.KnbPageHelper;

public class TitansWebFragment extends Fragment {
    /**
     * Created in onCreate; several callbacks use it without a null check, so they rely on onCreate
     * having run first.
     */
    protected KnbPageHelper webDelegate;
    private WebPerformanceClient clientListener;

    /**
     * Must follow webDelegate.init, because getTitleBar reads the delegate's UI helper.
     */
    private void setupTitleBar() {
        TitleBarClickListener titleBarListener = new TitleBarClickListener();
        titleBarListener.setBackIconRes(R.drawable.back_icon_selector);

        titleBarListener.setCloseIconRes(R.drawable.titans_web_close);
        titleBarListener.setCustomBackIconRes(R.drawable.back_icon_selector);

        getTitleBar().setOnTitleBarListener(titleBarListener);
        //修改状态栏背景色
        StatusBarUtil.setDefaultStatusBarColor(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null on first creation and is passed to the delegate as is.
        webDelegate.restoreState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webDelegate != null) {
            webDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Web history is consumed first; only when there is none does the host activity finish. With
     * no delegate the press does nothing.
     */
    public void onBackPressed() {
        if (webDelegate != null) {
            if (webDelegate.getWebHelper().canGoBack()) {
                webDelegate.getWebHelper().goBack();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webDelegate = createWebDelegate();
        webDelegate.init(getContext(), getArguments());
        setupTitleBar();

        // A static setter, so each fragment creation installs a new provider built on the
        // application context.
        UserAgentConfig.setUserAgentProvider(new UserAgentProvider(getContext().getApplicationContext()));
        setupWebViewClientListener();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = webDelegate.createView(inflater, container);
        webDelegate.getWebView().setVerticalScrollBarEnabled(false);
        webDelegate.getWebView().setHorizontalScrollBarEnabled(false);
        // Software rendering is applied only on restricted devices and never on the video page,
        // which keeps hardware rendering.
        if (!isVideoPage && WebViewHelper.isRestrictedDevice() && webDelegate.getWebView() != null) {
            webDelegate.getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webDelegate.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webDelegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (webDelegate != null) {
            webDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webDelegate.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fragment start is reported to the delegate as the page becoming visible.
        webDelegate.onVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webDelegate != null) {
            webDelegate.onStop();
        }
    }

    /**
     * Subclasses can override this to supply another helper type; onCreate calls it before init.
     */
    protected KnbPageHelper createWebDelegate() {
        return KnbFactory.createHelper(KnbFactory.TYPE_SECONDARY);
    }

    public KnbPageHelper.WebOperations getWebViewCallback() {
        return webDelegate.getWebHelper();
    }

    public KnbPageHelper.UiOperations getTitleBar() {
        return webDelegate.getUiHelper();
    }

    boolean isVideoPage = false;

    protected void setupWebViewClientListener() {
        Log.i("PerformanceWebClient", "setOnWebViewClientListener");
        // The null check keeps a single listener per fragment even if this is called again.
        if (clientListener == null) {
            clientListener = new WebPerformanceClient();
            webDelegate.setWebViewListener(clientListener);
        }
    }
}
