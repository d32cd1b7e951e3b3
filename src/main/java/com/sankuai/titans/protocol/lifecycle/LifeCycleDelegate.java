package com.sankuai.titans.protocol.lifecycle;

import android.app.Activity;
import android.view.View;

import com.sankuai.titans.protocol.context.HostContext;

/**
 * 生命周期代理
 */
public interface LifeCycleDelegate {
    /**
     * 创建组建的开始（页面级别的）
     */
    View createView(Activity activity);

    /**
     * 获取生命周期回调
     */
    WebViewLifeCycleCallback getLifeCycleListener();

    /**
     * 绑定宿主上下文
     */
    void attachHostContext(HostContext context);

    /**
     * 获取容器配置
     */
    LifeCycleSettings getSettings();
}
