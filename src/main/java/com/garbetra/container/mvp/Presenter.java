package com.garbetra.container.mvp;

/**
 * MVP 中的 Presenter 层，生命周期由所属页面驱动
 */
public interface Presenter {

    /**
     * 页面销毁时调用，释放持有的资源
     */
    void onDestroy();

    /**
     * 页面错误状态下点击重试时调用
     */
    void onErrorRetry();
}
