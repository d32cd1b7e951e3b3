package com.garbetra.container.mvp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.garbetra.container.BaseStateActivity;
import com.garbetra.container.basestate.StateView;

/**
 * MVP 页面基类：在 initView 之前创建 Presenter，页面销毁时通知 Presenter
 */
public abstract class BaseMVPActivity<T extends Presenter> extends BaseStateActivity {

    protected T mPresenter;

    /**
     * 创建本页面的 Presenter，可以返回 null（无 Presenter 的页面）
     */
    protected abstract T presenterImpl();

    @Override
    protected void rightAfterSuper(Bundle savedInstanceState) {
        super.rightAfterSuper(savedInstanceState);
        // initView 中会用到 Presenter，所以在布局加载之前创建
        mPresenter = presenterImpl();
    }

    /**
     * 状态层建好后，错误状态的重试交给 Presenter
     */
    @Override
    protected void configStateView(ViewGroup parentView, View viewtoHide) {
        super.configStateView(parentView, viewtoHide);
        setErrReloadCallBack(new StateView.ReloadListener() {
            @Override
            public void onReload() {
                if (mPresenter != null) {
                    mPresenter.onErrorRetry();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
