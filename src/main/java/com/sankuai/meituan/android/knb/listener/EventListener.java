package com.sankuai.meituan.android.knb.listener;

/**
 * 事件监听者
 */
public interface EventListener {
    /**
     * 接口调用时触发
     * @param method 接口名称
     */
    void onEvent(String method);
}
