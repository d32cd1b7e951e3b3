package com.sankuai.meituan.android.knb.listener;

/**
 * 页面隐藏监听器
 */
public interface HiddenListener {
    /**
     * 页面进入后台或者隐藏时回调
     */
    void onHidden();
}
