/*
 * Overlay that switches among a loading layout, a load-error layout, a no-network layout and an
 * empty-data layout inflated from loading_layout, or hides itself entirely. Every show method
 * funnels into setStatue, which hides all four layouts, forces the no-network state whenever the
 * network check fails, shows the matching layout and records the result in currentStatus. Taps on
 * the error, load-error and empty layouts reach onClick, which rechecks the network and either
 * shows the no-network layout or asks the registered RefreshListener to reload. setLoadErrorView
 * and setEmptyView swap caller-supplied content into the load-error and empty layouts.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.NetworkUtils2;

/**
 * Desc：统一loading界面
 */

public class CommonLoadingView extends FrameLayout implements View.OnClickListener {

    /**
     * 加载中
     */
    public static final int STATUS_LOADING = 0;
    /**
     * 正常状态
     */
    public static final int STATUS_GONE = 1;

    /**
     * 加载失败
     */
    public static final int STATUS_LOAD_ERROR = 2;


    /**
     * 无网络
     */
    public static final int STATUS_NO_NETWORK = 3;

    /**
     * 没有数据
     */
    public static final int STATUS_EMPTY = 4;

    /**
     * Status last set on this CommonLoadingView.
     */
    private int currentStatus = 0;

    private LoadingView loadingView;
    private RelativeLayout errorLayout;
    private LinearLayout loadErrorLayout;
    private LinearLayout emptyLayout;
    private LinearLayout loadingLayout;
    private RefreshListener refreshListener;
    private View rootView;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // rootView is this container itself.
        rootView = inflater.inflate(R.layout.loading_layout, this);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading);

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        loadErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_load_error);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.llDataEmpty);

        errorLayout.setOnClickListener(this);
        loadErrorLayout.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);

        // The starting state depends on connectivity at construction time.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            setStatue(STATUS_NO_NETWORK);
        } else {
            setStatue(STATUS_LOADING);
        }
    }

    /**
     * Called before a single layout is shown, so in setStatue and setEmptyView at most one of the
     * four stays visible.
     */
    private void hideAllLayouts() {
        errorLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        loadErrorLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    /**
     * 装载自定义加载失败布局
     */
    public void setLoadErrorView(View customView) {
        setVisibility(VISIBLE);
        // Old custom content is cleared first so that repeated calls do not stack views.
        loadErrorLayout.removeAllViews();
        customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A view can have only one parent, and addView throws IllegalStateException if it already
        // has one, so it is detached first.
        ViewGroup parent = (ViewGroup) customView.getParent();
        if (null != parent) {
            parent.removeView(customView);
        }
        loadErrorLayout.addView(customView);
        // This does not hide the other layouts or change currentStatus, so whatever was visible
        // before stays visible alongside it.
        loadErrorLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置NoData状态
     */
    public void showEmpty() {
        setStatue(STATUS_EMPTY);
    }

    /**
     * 设置LoadingError状态
     */
    public void showLoadError() {
        setStatue(STATUS_LOAD_ERROR);
    }

    /**
     * 设置Loading状态
     */
    public void showLoading() {
        setStatue(STATUS_LOADING);
    }

    /**
     * 设置NoNetWork状态
     */
    public void showNoNetwork() {
        setStatue(STATUS_NO_NETWORK);
    }

    /**
     * Returns the status recorded by the last setStatue that completed, which is STATUS_NO_NETWORK
     * rather than the requested value whenever the network was unavailable.
     */
    public int getStatus() {
        return currentStatus;
    }

    @Override
    public void onClick(View view) {
        // Connectivity is rechecked on every tap; while online the status is left unchanged here,
        // so only the listener's own calls move the view out of its current state.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            setStatue(STATUS_NO_NETWORK);
        } else {
            if (null != refreshListener) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns off refresh on tap.
     */
    public void setRefrechListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置当前状态
     */

    public void setStatue(int status) {
        // The container is made visible first; the STATUS_GONE and unknown-value branches hide it
        // again.
        setVisibility(VISIBLE);
        try {
            hideAllLayouts();
            // Being offline overrides any requested status, including STATUS_GONE, so the overlay
            // cannot be hidden this way while the check fails.
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                status = STATUS_NO_NETWORK;
            }
            if (status == STATUS_LOADING) {
                loadingLayout.setVisibility(VISIBLE);
                loadingView.stopLoading();
            } else if (status == STATUS_GONE) {
                setVisibility(GONE);
            } else if (status == STATUS_LOAD_ERROR) {
                loadErrorLayout.setVisibility(VISIBLE);
            } else if (status == STATUS_NO_NETWORK) {
                errorLayout.setVisibility(VISIBLE);
            } else if (status == STATUS_EMPTY) {
                emptyLayout.setVisibility(VISIBLE);
            } else {
                // Any value outside 0 to 4 hides the whole view, yet it is still stored as
                // currentStatus.
                setVisibility(GONE);
            }
            // Reached only when no OutOfMemoryError was thrown above; on that error the catch
            // swallows it, currentStatus keeps its previous value and the layouts may be left
            // partly updated.
            currentStatus = status;
        } catch (OutOfMemoryError e) {

        }
    }


    /**
     * 装载自定义空数据布局
     */
    public void setEmptyView(View EmptyView) {
        // A null argument falls back to the built-in empty layout through setStatue.
        if (null == EmptyView) {
            showEmpty();
        } else {
            setVisibility(VISIBLE);
            // currentStatus is not updated on this path, so getStatus still reports the previous
            // state.
            hideAllLayouts();
            emptyLayout.setVisibility(VISIBLE);
            emptyLayout.removeAllViews();
            EmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            emptyLayout.addView(EmptyView);
        }

    }

    /**
     * 刷新
     */

    public interface RefreshListener {
        /**
         * Called from onClick when a tapped layout is clicked and the network check passes.
         */
        void onRefresh();
    }
}
