/*
 * Defines the view-side contract for switching between the empty, error, loading and normal data
 * states.
 */
package com.garbetra.container;

import com.garbetra.container.mvp.MvpView;

public interface UIStateContainer extends MvpView {

    /**
     * 数据为空
     */
    void setUIStateToEmpty();

    /**
     * 加载或刷新错误
     */
    void setUIStateToErr();

    /**
     * 开始加载或刷新
     */
    void setUIStateToLoading();

    /**
     * 数据加载或刷新成功
     */
    void setUIStateToNormal();

}
