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

import com.sankuai.meituan.android.knb.l;
import com.sankuai.meituan.android.knb.m;

public class TitansWebFragment extends Fragment {
    protected m webDelegate;
    private WebPerformanceClient clientListener;

    private void setupTitleBar() {
        com.dianping.titans.ui.d titleBarListener = new com.dianping.titans.ui.d();
        titleBarListener.a(R.drawable.back_icon_selector);

        titleBarListener.c(R.drawable.titans_web_close);
        titleBarListener.d(R.drawable.back_icon_selector);

        getTitleBar().a(titleBarListener);
        //修改状态栏背景色
        StatusBarUtil.setDefaultStatusBarColor(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webDelegate.a(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webDelegate != null) {
            webDelegate.a(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (webDelegate != null) {
            webDelegate.h();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webDelegate = createWebDelegate();
        webDelegate.a(getContext(), getArguments());
        setupTitleBar();

        webDelegate.a(new UserAgentProvider(getContext()));
        setupWebViewClientListener();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = webDelegate.a(inflater, container);
        webDelegate.c(false);
        webDelegate.b(false);
        if (!isVideoPage && WebViewHelper.isRestrictedDevice() && webDelegate.g() != null) {
            webDelegate.g().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webDelegate.i();
    }

    @Override
    public void onPause() {
        super.onPause();
        webDelegate.j();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (webDelegate != null) {
            webDelegate.a(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webDelegate.k();
    }

    @Override
    public void onStart() {
        super.onStart();
        webDelegate.l();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webDelegate != null) {
            webDelegate.m();
        }
    }

    protected m createWebDelegate() {
        m helper = l.a(1);
        return helper;
    }

    public m.a getWebViewCallback() {
        return webDelegate.e();
    }

    public m.b getTitleBar() {
        return webDelegate.f();
    }

    boolean isVideoPage = false;

    protected void setupWebViewClientListener() {
        Log.i("PerformanceWebClient", "setOnWebViewClientListener");
        if (clientListener == null) {
            clientListener = new WebPerformanceClient();
            webDelegate.a(clientListener);
        }
    }
}
