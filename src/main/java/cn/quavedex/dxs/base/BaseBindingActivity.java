/*
 * Base activity that builds every screen inside a shared frame: a title bar, a container holding
 * the subclass's data-bound layout, and a loading view that switches between loading, empty, error
 * and no-network states. onCreate creates the metrics delegate and, when the subclass carries a
 * BindLayout annotation, calls the final setContentView(int). That method assembles the frame,
 * shows the loading state, registers the activity in the app's history, and then runs initData,
 * initView and setListener in that order. Subclasses reveal their content by calling
 * showContentView once data arrives. Clicks on the views returned by bindOnClickListener are
 * debounced per view id before they reach onViewClick.
 */
package cn.quavedex.dxs.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.databinding.ActivityBaseBinding;
import cn.quavedex.dxs.dialog.LoadingDialog;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.minterface.EasyPermissions;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;
import cn.quavedex.dxs.platform.metrics.PageMetrics;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.DialogList;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.ViewUtils;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.TitleBar;

import java.util.Calendar;
import java.util.List;

/**
 * <p> DataBinding 封装的Activity</p>
 * @param <VDB> 视图数据绑定对象BD
 */
public abstract class BaseBindingActivity<VDB extends ViewDataBinding> extends FragmentActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    /**
     * onClick drops any click on the same view id that comes within this many milliseconds of the
     * last accepted one.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;//最小的接受多次点击的间隔

    /**
     * Null until setContentView(int) runs; it is unbound in onDestroy.
     */
    protected VDB bindingView;/**加载到Content中的视图*/

    /**
     * Created in setContentView(int). The show and close helpers check for null, so they do
     * nothing before that point.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Set in setContentView(int) from the base binding; hideTitleBar and showTitleBar must not be
     * called before then.
     */
    protected TitleBar titleBar;

    protected static final int RC_PERM = 0x123;

    /***基本布局的数据绑定*/
    private ActivityBaseBinding mBaseBinding;

    private Class TAG = this.getClass();
    /**
     * Debounce state used by onClick: when the last click was accepted, and the id of that view.
     * The initial -1 equals View.NO_ID, so views without an id are debounced together.
     */
    private long lastClickTime = 0;
    private int id = -1;
    private PermissionGrantedListener mListener;
    /**
     * Set to true in onCreate and to false in finish.
     */
    protected boolean isAlive = false;
    /**
     * Becomes true only in showContentView.
     */
    protected boolean isInitSuccess = false;
    protected volatile DialogList dialogs = new DialogList(this);
    private PageMetrics mMetricsDelegate;
    /**
     * Set through changeHelpIconVisibleState. A value above zero shows the help icon and is the id
     * passed to the service center.
     */
    private int helpId = 0;

    /**
     * 初始化Content视图
     */
    private void initContentView() {
        // Without the annotation nothing is inflated here, and the subclass must set its own
        // content. The frame state methods and changeHelpIconVisibleState then have no
        // mBaseBinding, because only setContentView(int) creates it.
        BindLayout bindLayout = getClass().getAnnotation(BindLayout.class);
        if (bindLayout != null) {
            int layoutId = bindLayout.value();
            // Zero or negative ids are rejected with a RuntimeException here rather than failing
            // later during inflation.
            if (layoutId > 0) {
                setContentView(layoutId);
            } else {
                throw new RuntimeException("ContentView layout id error");
            }
        }
    }

    public void changeHelpIconVisibleState(int helpId) {
        this.helpId = helpId;
        // Reads the value back through getHelpId, so a subclass override of getHelpId takes
        // precedence over the stored value. Must run after setContentView(int) has created
        // mBaseBinding.
        mBaseBinding.image.setVisibility(getHelpId() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 校验app所要使用的权限
     *
     * @param listener 权限监听
     * @param msgId    提示语的id
     * @param permList 所需要验证的权限集合
     */
    public void checkPermission(PermissionGrantedListener listener, int msgId, String... permList) {
        // The listener is stored so that onPermissionsAllGranted can call it after the system
        // dialog grants every permission.
        mListener = listener;
        // If every permission is already granted, the listener runs at once and no dialog appears.
        if (EasyPermissions.hasPermissions(this, permList)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            String des = getString(msgId);
            // Requests with RC_PERM; the outcome comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, des, RC_PERM, permList);
        }
    }



    /**
     * 关闭所有的弹出框
     */
    protected void closeDialogs(Dialog... dialogs) {
        ViewUtils.dismissDialogs(dialogs);
    }

    /**
     * 关闭请求弹出
     */
    public LoadingDialog closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        return loadingDialog;
    }

    public void exitBottomToTop() {
        finish();
    }

    public void exitLeftToRight() {
        finish();
    }

    /**
     * 返回退出
     */
    @Override
    public void finish() {
        // Removes the activity from the app-wide history here as well as in onDestroy, so it
        // leaves the list as soon as finishing starts.
        super.finish();
        isAlive = false;
        DxsApplication.getActivityHistory().remove(this);
    }

    public DialogList getDialogs() {
        return dialogs;
    }


    protected int getHelpId() {
        return helpId;
    }

    /**
     * 页面key
     */
    protected String getPageInfo() {
        return PageStats.pageKey(this);
    }

    @Override
    public Resources getResources() {
        // Each lookup resets the resources to a default Configuration, so system settings such as
        // font scale do not resize the app's text.
        Resources res = super.getResources();
        Configuration conf = new Configuration();
        conf.setToDefaults();
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return res;
    }

    /**
     * 返回到某一activity
     */
    protected void goBackActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        super.startActivity(intent);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        final View v = getCurrentFocus();
        if (v != null) {
            final InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public boolean isAlive() {
        return isAlive;
    }

    /**
     * 请求等待对话框是否存在
     */
    public boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置为最后一个方法，如果要监听，请覆盖onViewClick
     */
    @Override
    public final void onClick(View v) {
        // A click on a different view id always passes and restarts the timer. A repeat on the
        // same id passes only after more than MIN_CLICK_DELAY_TIME ms. Example: view A at 0 ms
        // runs, A at 500 ms is dropped, and A at 1200 ms runs; view B at 100 ms would run at once.
        if (isOpenNoDoubleClick()) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            int newId = v.getId();
            if (id != newId) {
                id = newId;
                lastClickTime = currentTimeMillis;
                onViewClick(v);
                return;
            }
            if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTimeMillis;
                onViewClick(v);
            }
        } else {
            // When isOpenNoDoubleClick returns false, every click is delivered.
            onViewClick(v);
        }
    }

    /**
     * 逻辑写在initView中
     * <p/>
     *
     * @param savedInstanceState 之前的实例
     */
    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;

        // Must be created before initContentView, because setContentView(int) and the View
        // overloads all wrap their content through it.
        mMetricsDelegate = new PageMetrics(this);
        mMetricsDelegate.bindSpeedMeter();

        // 初始化Content视图
        initContentView();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each binding is unbound only if it was created; for an activity without BindLayout both
        // stay null.
        if (mBaseBinding != null) {
            mBaseBinding.unbind();
        }
        if (bindingView != null) {
            // 解绑当前视图
            bindingView.unbind();
        }

        ToastUtils.resetToast();
        DxsApplication.getActivityHistory().remove(this);
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial leads to a dialog that points the user to the system settings; the stored
        // listener is not called.
        EasyPermissions.showSettingsDialog(this, getString(R.string.perm_tip), R.string.setting, R.string.cancel, null, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity to EasyPermissions as the PermissionCallbacks receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    @CallSuper
    protected void onResume() {
        // If a subclass returns a non-empty id from getCid, the page is renamed for statistics;
        // the default empty string skips the rename.
        if (!TextUtils.isEmpty(getCid())) {
            PageStats.resetPageName(this, getCid());
        }
        PageStats.setPageLabel(this);

        super.onResume();
        dialogs.isEmpty();
    }

    public void onReLoad() {
    }

    /**
     * Subclasses return the views whose clicks should go through onClick's debounce. A null or
     * empty array binds nothing, and null entries are skipped.
     */
    protected View[] bindOnClickListener() {
        return null;
    }

    /**
     * The back icon defaults to onBackPressed, whereas the close icon finishes the activity
     * directly.
     */
    protected void onTitleBarBackClicked() {
        onBackPressed();
    }

    protected void onTitleBarCloseClicked() {
        finish();
    }

    protected void onTitleBarSettingClicked(TextView menuView) {
    }

    protected void onTitleBarTitleClicked(TextView menuView) {
    }

    /**
     * 拓展点击事件的方法
     *
     * @param v 参数
     */
    @CallSuper
    protected void onViewClick(View v) {

    }

    /***
     * 初始化视图后之执行的方法
     */
    @CallSuper
    protected void setListener() {

    }

    /**
     * 所有布局的限制
     *
     * @param layoutResID ContentView的布局id
     */
    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        // The base frame is inflated without a parent; its container receives the subclass layout
        // below.
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.activity_base_binding,null,false);
        // Inflated detached, so the root's own layout params are ignored; the MATCH_PARENT params
        // below make it fill the container.
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mBaseBinding.container.addView(bindingView.getRoot(), vl);
        titleBar = mBaseBinding.titleBar;
        // By default this applies the light title bar style plus the default status bar colour; if
        // needImmersion returns false, the style is reset instead.
        if (needImmersion()) {
            StatusBarUtil.setTitleBarLightStyle(this, mBaseBinding.titleBar);
            StatusBarUtil.setDefaultStatusBarColor(this);

        } else {
            StatusBarUtil.resetTitleBarStyle(this, mBaseBinding.titleBar);
        }

        // When the metrics delegate returns a wrapper, that wrapper becomes the window content.
        // The Window is set directly, so this class's setContentView(View) overrides do not wrap
        // the frame a second time.
        View monitorView = mMetricsDelegate.attachView(mBaseBinding.getRoot());
        if (monitorView != null) {
            getWindow().setContentView(monitorView);
        } else {
            getWindow().setContentView(mBaseBinding.getRoot());
        }

        // A new LoadingDialog is created each time this method runs.
        loadingDialog = new LoadingDialog(this);
        // 加载显示布局
        showLoading();
        // The activity is registered in the app's history before initData and initView run.
        DxsApplication.getActivityHistory().add(this);
        // initData runs before initView, and both can already use bindingView and titleBar.
        initData();
        initView();
        // Applied after initView, so a help id set there, or an override of getHelpId, decides
        // whether the icon is visible.
        changeHelpIconVisibleState(getHelpId());
        mBaseBinding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getHelpId is read at click time, so later changes take effect without rebinding.
                ServerCenterHelper.INSTANCE.gotoServerCenter(getContext(),getHelpId());
            }
        });
        // setListener runs last among the subclass hooks, after all views exist.
        setListener();

        mBaseBinding.loadingView.setRefrechListener(new CommonLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The loading view's retry action calls onReLoad, which does nothing unless a
                // subclass overrides it.
                onReLoad();
            }
        });

        // Title bar actions use NoDoubleClickListener rather than onClick, so they are outside the
        // per-id debounce.
        mBaseBinding.titleBar.setOnBackMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTitleBarBackClicked();
            }
        });

        mBaseBinding.titleBar.setOnCloseMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTitleBarCloseClicked();
            }
        });
        mBaseBinding.titleBar.setOnTitleMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTitleBarTitleClicked((TextView) v);
            }
        });
        mBaseBinding.titleBar.setOnSettingMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTitleBarSettingClicked((TextView) v);
            }
        });

        // Bound after initView and setListener, so the returned views already exist; each one gets
        // this activity as its listener.
        View[] views = bindOnClickListener();
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    protected void showContentView() {
        // Shows the content and sets isInitSuccess; the state methods below do the reverse.
        mBaseBinding.loadingView.setVisibility(View.GONE);
        mBaseBinding.container.setVisibility(View.VISIBLE);
        isInitSuccess = true;
    }


    /**
     * 隐藏ContentView，显示无数据视图
     */
    protected void showLoadEmpty() {
        // The container is made INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden.
        mBaseBinding.container.setVisibility(View.INVISIBLE);
        mBaseBinding.loadingView.setVisibility(View.VISIBLE);
        mBaseBinding.loadingView.showEmpty();
    }

    /**
     * 隐藏视图ContentView，显示加载错误视图
     */
    protected void showLoadError() {
        mBaseBinding.container.setVisibility(View.INVISIBLE);
        mBaseBinding.loadingView.setVisibility(View.VISIBLE);
        mBaseBinding.loadingView.showLoadError();
    }

    /**
     * 隐藏ContentView，显示加载动画
     */
    protected void showLoading() {
        mBaseBinding.container.setVisibility(View.INVISIBLE);
        mBaseBinding.loadingView.setVisibility(View.VISIBLE);

        // Checks connectivity first; when the device is offline it shows the no-network state
        // instead of the loading animation.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            mBaseBinding.loadingView.showLoading();
        } else {
            showNetError();
        }
    }

    /**
     * 显示请求等待对话框
     */
    public LoadingDialog showLoadingDialog() {
        // Shows the dialog only if it is not already showing, so repeated calls do not stack.
        // Returns the dialog, which is null before setContentView(int).
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    protected void showNetError() {
        mBaseBinding.container.setVisibility(View.INVISIBLE);
        mBaseBinding.loadingView.setVisibility(View.VISIBLE);
        mBaseBinding.loadingView.showNoNetwork();
    }

    protected void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    protected Context getContext() {
        return this;
    }

    protected abstract void initData();

    protected abstract void initView();

    /*默认开启禁止重复点击功能*/
    protected boolean isOpenNoDoubleClick() {
        // On by default; return false to deliver every click.
        return true;
    }


    /**
     * 此页面的统计id，如 Page_Home
     */
    protected String getCid() {
        // Empty by default, which makes onResume skip the page rename.
        return "";
    }

    /**
     * 是否开启沉浸式，此后会修改标题栏的颜色
     */
    protected boolean needImmersion() {
        return true;
    }

    protected void startDiffActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startService(Class<? extends Service> service) {
        Intent intent = new Intent(this, service);
        super.startService(intent);
    }

    public void stopService(Class<? extends Service> service) {
        Intent intent = new Intent(this, service);
        super.stopService(intent);
    }

    public void exitLeftToRight(boolean isBoolean) {
        if (isBoolean) {
            exitLeftToRight();
        } else {
            finish();
        }
    }

    public interface PermissionGrantedListener {
        void superPermission();
    }

    protected void goBackActivity(Intent intent) {
        super.startActivity(intent);
    }

    protected void startActivity(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        super.startActivity(intent);
    }

    protected void showLoadEmpty(View view) {
        mBaseBinding.container.setVisibility(View.INVISIBLE);
        mBaseBinding.loadingView.setVisibility(View.VISIBLE);
        mBaseBinding.loadingView.setEmptyView(view);

    }

    protected void showLoadError(View view) {
        mBaseBinding.container.setVisibility(View.INVISIBLE);
        mBaseBinding.loadingView.setVisibility(View.VISIBLE);
        mBaseBinding.loadingView.setLoadErrorView(view);
    }

    protected void startActivity(Class<? extends Activity> activity, boolean isReplace) {
        Intent intent = new Intent(this, activity);
        super.startActivity(intent);
    }

    protected void startActivity(Class<? extends Activity> activity, int requestCode) {
        Intent intent = new Intent(this, activity);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Passing true skips the connectivity check and always shows the loading animation; passing
     * false behaves like showLoading().
     */
    protected void showLoading(boolean isNetError) {
        mBaseBinding.container.setVisibility(View.INVISIBLE);
        mBaseBinding.loadingView.setVisibility(View.VISIBLE);
        if (isNetError) {
            mBaseBinding.loadingView.showLoading();
        } else {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                mBaseBinding.loadingView.showLoading();
            } else {
                showNetError();
            }
        }
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Views that subclasses without BindLayout set directly also go through the metrics
        // delegate; when it returns a wrapper, the wrapper is set without the given params. This
        // relies on mMetricsDelegate, so it must not be called before this class's onCreate.
        View monitorView = mMetricsDelegate.attachView(view, params);
        if (monitorView != null) {
            super.setContentView(monitorView);
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public void setContentView(View view) {
        // Uses the same wrapping as the two-argument overload.
        View monitorView = mMetricsDelegate.attachView(view);
        if (monitorView != null) {
            super.setContentView(monitorView);
        } else {
            super.setContentView(view);
        }
    }
}
