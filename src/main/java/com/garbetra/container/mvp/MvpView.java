package com.garbetra.container.mvp;

import android.content.Context;

/**
 * MVP 中的 View 层：页面（Activity/Fragment）向 Presenter 提供的能力
 */
public interface MvpView {

    /**
     * 关闭当前页面
     */
    void endSelf();

    Context getContext();

    void hideLoadingDlg();

    /**
     * 页面是否仍然可用（未结束、未销毁）
     */
    boolean isAlive();

    void showLoadingDlg();

    void showLoadingDlg(String message);

    void showLoadingDlg(String message, boolean cancelable);

    void toast(String message);
}
