/*
 * Base fragment that wraps a subclass's data-bound layout, chosen by its BindLayout annotation,
 * inside a shared frame holding a title bar, a loading/empty/no-network view and a content area.
 * onCreate sets up page metrics. The final onCreateView then builds the frame, starts in the
 * loading state and calls the subclass hooks onInitData, initView, initData and initListeners in
 * that order. Clicks on views from getClickableViews and on the title bar menus are routed to
 * overridable hooks, and repeat clicks on one view can be filtered. setUserVisibleHint, onResume,
 * onPause and onHiddenChanged all report to onVisibilityChanged.
 */
package cn.quavedex.dxs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.databinding.FragmentBaseBinding;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;
import cn.quavedex.dxs.platform.metrics.PageMetrics;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.TitleBar;

import java.util.Calendar;

public abstract class BaseBindingFragment<SV extends ViewDataBinding>
        extends Fragment
        implements View.OnClickListener {
    
    /**
     * Minimum gap in milliseconds between two handled clicks on the same view id, used by onClick.
     */
    private static final int CLICK_INTERVAL = 1000;
    
    private Class clazz = getClass();
    /**
     * Mirrors the latest user-visible hint and is updated before the visible or invisible hook
     * runs.
     */
    protected boolean userVisible = false;
    /**
     * Frame binding created in onCreateView and null before that, so the show helpers, the title
     * bar helpers and getContentLayout depend on onCreateView having run.
     */
    private FragmentBaseBinding rootBinding;
    /**
     * Subclass content binding, inflated from the BindLayout layout and placed in the frame's
     * relativeLayout.
     */
    protected SV binding;
    protected TitleBar titleBar;
    /**
     * Created in onCreate, which runs before onCreateView, where attachView may wrap the root
     * view.
     */
    private PageMetrics metricsTracker;
    /**
     * Time and view id of the last handled click; 0 and -1 mean no click yet.
     */
    private long lastClickTime = 0;
    private int lastClickId = -1;
    
    /**
     * Routes the loading view's refresh to onRefresh and the title bar's back, close, title and
     * setting menus to their hooks; the last three cast the clicked view to TextView. Runs after
     * initView and initData, and overrides must call super or these hooks never fire.
     */
    @CallSuper
    protected void initListeners() {
        rootBinding.loadingView.setRefrechListener(new CommonLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                BaseBindingFragment.this.onRefresh();
            }
        });
        rootBinding.titleBar.setOnBackMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackMenuClick();
            }
        });
        rootBinding.titleBar.setOnCloseMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onCloseMenuClick((TextView) v);
            }
        });
        rootBinding.titleBar.setOnTitleMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTitleMenuClick((TextView) v);
            }
        });
        rootBinding.titleBar.setOnSettingMenuClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSettingMenuClick((TextView) v);
            }
        });
    }
    
    /**
     * Runs from onCreateView with the saved state bundle, after the content binding exists but
     * before it is added to the frame and before initView.
     */
    public void onInitData(Bundle bundle) { }

    /**
     * Return false to pass every click straight to onViewClicked.
     */
    protected boolean isDoubleClickFilterEnabled() {
        return true;
    }

    /**
     * When true the title bar gets StatusBarUtil's light style, otherwise its style is reset; read
     * once in onCreateView.
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }
    
    protected void onBackMenuClick() { }
    
    protected void onCloseMenuClick(TextView close) { }
    
    protected void onTitleMenuClick(TextView title) { }
    
    protected void onSettingMenuClick(TextView setting) { }
    
    protected void onRefresh() { }
    
    /**
     * Runs on each hint change to true, before onVisibilityChanged; an override must call super
     * for onVisibleHook to fire.
     */
    protected void onUserVisible() {
        onVisibleHook();
    }
    
    protected void onVisibleHook() { }
    
    protected void onUserInvisible() { }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first so getUserVisibleHint already returns the new value.
        if (getUserVisibleHint()) {
            this.userVisible = true;
            onUserVisible();
        } else {
            this.userVisible = false;
            onUserInvisible();
        }
        // Before the fragment is added only onUserVisible or onUserInvisible run;
        // onVisibilityChanged waits until it is attached.
        if (isAdded()) {
            onVisibilityChanged(isVisibleToUser);
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        metricsTracker = new PageMetrics(this);
        metricsTracker.bindSpeedMeter();
    }
    
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater is replaced by one built from getContext().
        inflater = LayoutInflater.from(getContext());
        // Inflated with no parent and not attached, so the frame's own root becomes the fragment's
        // view.
        rootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_binding, null, false);
        titleBar = rootBinding.titleBar;
        
        titleBar.setVisibility(View.VISIBLE);
        if (isStatusBarTransparent()) {
            StatusBarUtil.setTitleBarLightStyle(getActivity(), titleBar);
            
        } else {
            StatusBarUtil.resetTitleBarStyle(getActivity(), titleBar);
        }
        // Gets View.NO_ID as its layout when the subclass has no usable BindLayout.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), resolveLayoutId(), null, false);
        // The content fills the frame's relativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(layoutParams);
        onInitData(savedInstanceState);
        rootBinding.relativeLayout.addView(binding.getRoot());
        // Content starts hidden behind the loading view; subclasses call showContentView to reveal
        // it.
        showLoadingState();
        initView();
        initData();
        initListeners();
        // Null entries are skipped, and each other view sends its clicks through onClick.
        View[] views = getClickableViews();
        if (views != null && views.length > 0) {
            for (View s : views) {
                if (s != null) s.setOnClickListener(this);
            }
        }
        // The metrics tracker may return a wrapping view; if so it becomes the fragment's root,
        // otherwise the frame's root is returned.
        View pageView = metricsTracker.attachView(rootBinding.getRoot());
        if (pageView != null) {
            return pageView;
        }
        return  rootBinding.getRoot();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bindings are released with the view and are rebuilt by the next onCreateView.
        if (rootBinding != null) rootBinding.unbind();
        if (binding != null) binding.unbind();
    }
    
    /**
     * Views returned here get this fragment as their click listener in onCreateView; null or an
     * empty array means none.
     */
    protected View[] getClickableViews() {
        return null;
    }
    
    /**
     * Receives reports from setUserVisibleHint, onResume, onPause and onHiddenChanged, so the same
     * state can arrive more than once, for example true from both the hint and onResume.
     */
    public void onVisibilityChanged(boolean visible2User) {
    }
    
    /**
     * A click on the same view id within CLICK_INTERVAL of the last handled click is dropped:
     * clicks on A at 0, 800 and 1200 ms run at 0 and 1200, since 800 - 0 is not above 1000. A
     * click on another id always runs and resets the timer, so A, B, A in quick succession all
     * run. Final, so subclasses handle clicks in onViewClicked.
     */
    @Override
    @CallSuper
    public final void onClick(View view) {
        if (isDoubleClickFilterEnabled()) {
            // 同一控件在间隔时间内的重复点击被忽略
            long showTime = Calendar.getInstance().getTimeInMillis();
            int viewId = view.getId();
            if (lastClickId != viewId) {
                lastClickId = viewId;
                lastClickTime = showTime;
                onViewClicked(view);
                return;
            }
            if (showTime - lastClickTime > CLICK_INTERVAL) {
                lastClickTime = showTime;
                onViewClicked(view);
            }
        } else {
            onViewClicked(view);
        }
    }
    
    /**
     * Hides the keyboard for the activity's focused view and does nothing when the fragment is
     * detached or nothing has focus.
     */
    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).
                        hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    
    protected void onViewClicked(View v) {}
    
    @LayoutRes
    private int resolveLayoutId() {
        try {
            BindLayout annotation = getClass().getAnnotation(BindLayout.class);
            if (annotation != null) {
                int layoutId = annotation.value();
                if (layoutId <= 0)
                    throw new RuntimeException(getClass().getSimpleName() + " ContentView layout id error");
                return layoutId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return View.NO_ID;
    }
    
    protected abstract void initView();
    
    protected abstract void initData();
    
    /**
     * 判断父Fragment可见情况
     */
    private boolean isParentVisible() {
        // True with no parent fragment; otherwise the parent must have a true hint, be added and
        // not hidden, and have a VISIBLE view.
        Fragment parent = getParentFragment();
        return parent == null
                || (parent.getUserVisibleHint() && parent.isAdded() && !parent.isHidden() &&
                parent.getView() != null && parent.getView().getVisibility() == View.VISIBLE);
    }
    
    /**
     * True only when the fragment is added, not hidden, and its root view exists and is VISIBLE.
     */
    public final boolean isViewVisible() {
        return isAdded() && !isHidden() && getView() != null && getView().getVisibility() == View.VISIBLE;
    }
    
    @Override
    public void startActivity(Intent intent) {
        // After launching, applies the app's slide transition; skipped when detached.
        super.startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
        }
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reports only when this fragment is not hidden, has a true hint and its parent counts as
        // visible; the value passed also requires isViewVisible.
        if (!isHidden() && getUserVisibleHint() && isParentVisible()) {
            onVisibilityChanged(getUserVisibleHint() && isViewVisible());
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // With a true hint and a visible parent, reports false when not hidden, or when hidden but
        // being removed; a hidden fragment that stays is not reported again.
        if (getUserVisibleHint() && isParentVisible()) {
            if (!isHidden()) {
                onVisibilityChanged(false);
            } else if (isRemoving()) {
                onVisibilityChanged(false);
            }
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports !hidden directly, without the hint or parent checks used in onResume and
        // onPause.
        onVisibilityChanged(!hidden);
    }
    
    /**
     * Searches the fragment's view; getView() is null until onCreateView returns, so an earlier
     * call throws.
     */
    protected <T extends View> T findViewById(int resourceId) {
        return getView().findViewById(resourceId);
    }
    
    protected LinearLayout getContentLayout() {
        // Null until onCreateView has built the frame.
        return rootBinding != null ? rootBinding.linearLayout2 : null;
    }
    
    /**
     * Reveals the content that showLoadingState hid in onCreateView.
     */
    protected void showContentView() {
        rootBinding.loadingView.setVisibility(View.GONE);
        rootBinding.relativeLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Hides the content and shows the loading view in its load-error state.
     */
    protected void showLoading() {
        rootBinding.relativeLayout.setVisibility(View.INVISIBLE);
        rootBinding.loadingView.setVisibility(View.VISIBLE);
        rootBinding.loadingView.showLoadError();
    }
    
    protected void showNetError() {
        rootBinding.relativeLayout.setVisibility(View.INVISIBLE);
        rootBinding.loadingView.setVisibility(View.VISIBLE);
        //无网络
        rootBinding.loadingView.showNoNetwork();
    }
    
    /**
     * Hides the content behind the loading view, showing the empty state when NetworkUtils2
     * reports a connection and the no-network state otherwise.
     */
    protected void showLoadingState() {
        rootBinding.relativeLayout.setVisibility(View.INVISIBLE);
        rootBinding.loadingView.setVisibility(View.VISIBLE);
        if (NetworkUtils2.isNetworkConnected()) {
            //有网络
            rootBinding.loadingView.showEmpty();
        } else {
            //无网络
            rootBinding.loadingView.showNoNetwork();
        }
    }
    
    /**
     * Launches activityClass with an explicit intent through super.startActivity, so the
     * transition is applied here and not also by the startActivity override.
     */
    protected void startActivityWithAnim(Class<? extends Activity> activityClass) {
        super.startActivity(new Intent(getContext(), activityClass));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
        }
    }
    
    /**
     * The page key comes from PageStats for this fragment instance.
     */
    protected String getPageName() {
        return PageStats.pageKey(this);
    }
    
    /**
     * titleBar is set in onCreateView, so these three helpers need it to have run.
     */
    protected void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }
    
    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }
    
    protected void setTitleBarVisibility(int visible) {
        titleBar.setVisibility(visible);
    }
}
