/*
 * Gives an activity four display states (normal, empty, loading, error) by adding one StateView
 * over a chosen parent layout and routing every state call to it. configStateView, usually through
 * useDefaultState, must succeed first: until then mStateView is null, so every configuration and
 * show method silently does nothing and every query returns false. The loading color is copied
 * when the StateView is created. The empty text and image are read only when the default empty
 * view is first shown, so set each before that point. The UIStateContainer methods map onto the
 * protected setState methods.
 */
package com.garbetra.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garbetra.container.basestate.BaseState;
import com.garbetra.container.basestate.StateView;

public abstract class BaseStateActivity extends BaseActivity implements UIStateContainer {
    protected StateView mStateView;
    /**
     * Opaque grey in ARGB. It is copied into the StateView only inside configStateView.
     */
    protected int mDefaultColor = 0xFF666666;

    /**
     * 配置用户自定义的空状态
     *
     * @param baseState 用户自定义的空状态
     */
    protected void configCustomEmptyState(BaseState baseState) {
        if (mStateView == null) {
            return;
        }
        mStateView.setEmptyState(baseState);
    }

    /**
     * 配置用户自定义的错误状态
     *
     * @param baseState 用户自定义的错误状态
     */
    protected void configCustomErrorState(BaseState baseState) {
        if (mStateView == null) {
            return;
        }
        mStateView.setErrorState(baseState);
    }

    /**
     * 配置自定义的加载状态
     *
     * @param baseState 用户自定义的加载状态
     */
    protected void configCustomLoadingState(BaseState baseState) {
        if (mStateView == null) {
            return;
        }
        mStateView.setLoadingState(baseState);
    }

    /**
     * 配置空状态的显示文字
     *
     * @param emptyText 空状态的显示文字
     */
    protected void configDefaultEmptyState(String emptyText) {
        if (mStateView == null) {
            return;
        }
        // Passes image id 0 with the text. StateView stores both and reads them only when it
        // builds its default empty view, so call this before the first empty display. It has no
        // effect when a custom empty state is used.
        mStateView.setEmptyContent(0, emptyText);
    }

    /**
     * 配置空状态的图片及显示文字
     *
     * @param resId     图片资源id
     * @param emptyText 空状态的提示文字
     */
    protected void configDefaultEmptyState(int resId, String emptyText) {
        if (mStateView == null) {
            return;
        }
        mStateView.setEmptyContent(resId, emptyText);
    }

    /**
     * 配置空状态的图片及显示文字
     *
     * @param resId     图片资源id
     * @param emptyText 空状态的提示文字
     * @param marginTop 间隔控件顶部的距离
     */
    protected void configDefaultEmptyState(int resId, String emptyText, int marginTop) {
        if (mStateView == null) {
            return;
        }
        // Also stores the top margin of the default empty image, which otherwise stays at 100.
        mStateView.setEmptyContentWithMargin(resId, emptyText, marginTop);
    }


    /**
     * 表现框架层，将当前Activity上的多个状态整合为一个，并添加到当前Activity根节点上层
     *
     * @param parentView 将要添加到的父View,如果是使用的有头布局,需把头布局去掉,并
     *                   传入去掉头部的RelativeLayout或者FrameLayout
     * @param viewtoHide 需要被隐藏的View
     */
    protected void configStateView(ViewGroup parentView, View viewtoHide) {
        //参数合法性判断
        if (mStateView != null) {
            // A second call keeps the first overlay, so at most one state view is attached per
            // activity.
            return;
        }
        if (parentView == null || viewtoHide == null) {
            return;
        }
        // Only these parents are accepted because they let the MATCH_PARENT overlay sit on top of
        // existing children. Any other ViewGroup leaves mStateView null.
        if (!(parentView instanceof FrameLayout) && !(parentView instanceof RelativeLayout)) {
            return;
        }
        // Any Throwable during setup is caught and ignored, so a failure here never reaches the
        // caller.
        try {
            mStateView = new StateView(this);
            mStateView.setDefaultLoadingColor(mDefaultColor);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.addView(mStateView, params);
            // The view to hide is not registered yet, so this only sets the overlay to GONE and
            // leaves viewtoHide as the caller left it.
            mStateView.showNormalState();
            mStateView.setViewToBeHidden(viewtoHide);
        } catch (Throwable e) {
        }
    }

    protected boolean isStateEmpty() {
        if (mStateView == null) {
            return false;
        }
        return mStateView.isStateEmpty();
    }

    protected boolean isStateError() {
        if (mStateView == null) {
            return false;
        }
        return mStateView.isStateError();
    }

    protected boolean isStateLoading() {
        if (mStateView == null) {
            return false;
        }
        return mStateView.isStateLoading();
    }

    protected boolean isStateNormal() {
        if (mStateView == null) {
            return false;
        }
        return mStateView.isStateNormal();
    }

    /**
     * Takes effect only if called before configStateView, which copies this value into the new
     * StateView.
     */
    public void setDefaultLoadingColor(int color) {
        mDefaultColor = color;
    }

    /**
     * 设置空区域点击回调
     *
     * @param listener 空区域点击回调监听器
     */
    protected void setEmptyCallBack(StateView.EmptyListener listener) {
        if (mStateView == null) {
            return;
        }
        mStateView.setEmptyCallBack(listener);
    }

    /**
     * 设置加载错误重试回调
     *
     * @param listener 重试点击回调监听器
     */
    protected void setErrReloadCallBack(StateView.ReloadListener listener) {
        if (mStateView == null) {
            return;
        }
        mStateView.setReloadCallBack(listener);
    }

    /**
     * 手动设置当前状态为空状态
     */
    protected void setStateEmpty() {
        if (mStateView == null) {
            return;
        }
        mStateView.showEmptyState();
    }

    /**
     * 手动设置当前状态为加载错误状态
     */
    protected void setStateError() {
        if (mStateView == null) {
            return;
        }
        mStateView.showErrorState();
    }

    /**
     * 手动设置当前状态为加载中状态
     */
    protected void setStateLoading() {
        if (mStateView == null) {
            return;
        }
        mStateView.showLoadingState();
    }

    /**
     * 手动设置当前状态为加载成功状态
     */
    protected void setStateNormal() {
        if (mStateView == null) {
            return;
        }
        mStateView.showNormalState();
    }

    @Override
    public void setUIStateToEmpty() {
        // Passes false as the image flag of the default empty view. setStateEmpty() reaches the
        // same call through showEmptyState.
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
     * 不需要头布局的页面，使用默认状态(空/加载中/加载错误)
     */
    protected void useDefaultNotitleBarState() {
        configStateView(getContentViewNoTitleBar(), getStateViewHold());
    }

    /**
     * 需要用到默认状态时的快速调用
     */
    protected void useDefaultState() {
        configStateView(getDecorView(), getContentView());
    }

    /**
     * 需要用到默认状态时的快速调用
     */
    protected void useDefaultState(StateView.ReloadListener recallListener) {
        configStateView(getDecorView(), getContentView());
        // Must follow configStateView, because the callback setter does nothing while mStateView
        // is null.
        setErrReloadCallBack(recallListener);
    }

    public void setUIStateToEmpty(boolean useEmptyImage) {
        // The flag reaches the default empty view's image setting only when that view is first
        // created.
        setStateEmpty(useEmptyImage);
    }

    /**
     * 手动设置当前状态为空状态
     */
    protected void setStateEmpty(boolean empty) {
        if (mStateView == null) {
            return;
        }
        mStateView.setStateEmpty(empty);
    }
}
