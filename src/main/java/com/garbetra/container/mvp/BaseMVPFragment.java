package com.garbetra.container.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.garbetra.container.BaseStateFragment;
import com.garbetra.container.basestate.StateView;

/**
 * MVP Fragment 基类：在 onCreate 中创建 Presenter，Fragment 销毁时通知 Presenter
 */
public abstract class BaseMVPFragment<T extends Presenter> extends BaseStateFragment {

    protected T presenter;

    /**
     * 创建本页面的 Presenter
     */
    protected abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    /**
     * 状态层建好后，错误状态的重试交给 Presenter
     */
    @Override
    protected void configStateView(ViewGroup parentView, View viewtoHide) {
        super.configStateView(parentView, viewtoHide);
        setReloadCallBack(new StateView.ReloadListener() {
            @Override
            public void onReload() {
                if (presenter != null) {
                    presenter.onErrorRetry();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
