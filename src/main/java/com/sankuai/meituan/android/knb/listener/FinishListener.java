package com.sankuai.meituan.android.knb.listener;

/**
 * 结束页面监听器
 */
public interface FinishListener {
    /**
     * 页面关闭时回调
     */
    void onFinish();
}
