package com.sankuai.meituan.android.knb.listener;

/**
 * 失败(网络/代码/API/接口)信息监听器
 */
public interface FailureListener {
    /**
     * 失败时回调
     * @param t 失败信息
     */
    void onFailed(Throwable t);
}
