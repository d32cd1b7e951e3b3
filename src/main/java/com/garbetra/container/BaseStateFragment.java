/*
 * Gives a fragment the same four-state overlay, attaching one StateView to BaseFragment's
 * container and hiding the root view while a non-normal state is shown. configStateView must run
 * first, because every helper is a no-op and every query returns false while stateView is null.
 * onDestroyView detaches and clears the overlay, so it must be configured again for each new view
 * hierarchy. The loading color is copied into the StateView when it is created.
 */
package com.garbetra.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garbetra.container.basestate.BaseState;
import com.garbetra.container.basestate.StateView;

public abstract class BaseStateFragment extends BaseFragment implements UIStateContainer {
    protected StateView stateView;
    protected int defaultLoadingColor = 0xFF666666;

    protected boolean isStateEmpty() {
        if (stateView == null) return false;
        return stateView.isStateEmpty();
    }

    protected boolean isStateError() {
        if (stateView == null) return false;
        return stateView.isStateError();
    }

    protected boolean isStateLoading() {
        if (stateView == null) return false;
        return stateView.isStateLoading();
    }

    protected boolean isStateNormal() {
        if (stateView == null) return false;
        return stateView.isStateNormal();
    }

    protected void setStateEmpty() {
        if (stateView == null) return;
        stateView.showEmptyState();
    }

    protected void setStateError() {
        if (stateView == null) return;
        stateView.showErrorState();
    }

    protected void setStateLoading() {
        if (stateView == null) return;
        stateView.showLoadingState();
    }

    protected void setStateNormal() {
        if (stateView == null) return;
        stateView.showNormalState();
    }

    /**
     * 需要用到默认状态时的快速调用
     */
    protected void useDefaultState() {
        configStateView(getContainer(), getRootView());
    }

    protected void configStateView(ViewGroup parentView, View viewtoHide) {
        //参数合法性判断
        if (stateView != null) {
            // Only one overlay per view lifecycle. onDestroyView clears the field so that the next
            // view can get a new overlay.
            return;
        }
        if (parentView == null || viewtoHide == null) {
            return;
        }
        // FrameLayout and RelativeLayout let the MATCH_PARENT overlay cover the existing content;
        // any other parent leaves stateView null.
        if (!(parentView instanceof FrameLayout) && !(parentView instanceof RelativeLayout)) {
            return;
        }
        // Any Throwable during setup is swallowed and never reaches the caller.
        try {
            stateView = new StateView(getActivity());
            stateView.setDefaultLoadingColor(defaultLoadingColor);
            parentView.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            stateView.showNormalState();
            stateView.setViewToBeHidden(viewtoHide);
        } catch (Throwable e) {
        }
    }

    /**
     * 需要用到默认状态时的快速调用
     */
    protected void useDefaultState(StateView.ReloadListener recallListener) {
        configStateView(getContainer(), getRootView());
        // Runs after configStateView so that the reload listener reaches a StateView that exists.
        setReloadCallBack(recallListener);
    }

    /**
     * Affects only a StateView created after this call.
     */
    public void setDefaultLoadingColor(int color) {
        defaultLoadingColor = color;
    }

    /**
     * The argument is the image flag of the default empty view, not a visibility switch: true and
     * false both show the empty state.
     */
    public void setEmptyState(boolean show) {
        setStateEmpty(show);
    }

    protected void setEmptyText(String emptyText) {
        if (stateView == null) return;
        // Stores the text with no image (id 0). It is used only when the default empty view is
        // first created.
        stateView.setEmptyContent(0, emptyText);
    }

    @Override
    public void onDestroyView() {
        if (stateView != null) {
            // Removes the overlay from the container and drops the reference before the view is
            // torn down, which lets configStateView attach a fresh one later.
            container.removeView(stateView);
            stateView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUIStateToEmpty() {
        // Shows the empty state with the image flag false.
        setStateEmpty(false);
    }

    @Override
    public void setUIStateToErr() {
        setStateError();
    }

    @Override
    public void setUIStateToLoading() {
        setStateLoading();
    }

    @Override
    public void setUIStateToNormal() {
        setStateNormal();
    }

    /**
     * 手动设置当前状态为空状态
     */
    protected void setStateEmpty(boolean visible) {
        if (stateView == null) return;
        stateView.setStateEmpty(visible);
    }

    /**
     * 设置错误状态
     */
    protected void setErrorState(BaseState baseState) {
        if (stateView == null) return;
        stateView.setErrorState(baseState);
    }

    /**
     * 设置加载中状态
     */
    protected void setLoadingState(BaseState baseState) {
        if (stateView == null) return;
        stateView.setLoadingState(baseState);
    }

    /**
     * 设置空区域点击回调
     */
    protected void setEmptyCallBack(StateView.EmptyListener listener) {
        if (stateView == null) return;
        stateView.setEmptyCallBack(listener);
    }

    /**
     * 设置加载错误重试回调
     */
    protected void setReloadCallBack(StateView.ReloadListener listener) {
        if (stateView == null) return;
        stateView.setReloadCallBack(listener);
    }

    protected void setCustomEmptyState(BaseState baseState) {
        if (stateView == null) return;
        stateView.setEmptyState(baseState);
    }

    protected void configDefaultEmptyState(int emptyImageRes, String emptyText) {
        if (stateView == null) return;
        stateView.setEmptyContent(emptyImageRes, emptyText);
    }

    protected void configDefaultEmptyStateMargin(int emptyImageRes, String emptyText, int marginTop) {
        if (stateView == null) return;
        stateView.setEmptyContentWithMargin(emptyImageRes, emptyText, marginTop);
    }
}
