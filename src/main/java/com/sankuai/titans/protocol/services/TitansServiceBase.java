/*
 * Base for container services. Subclasses must supply a name and version, and may override
 * defaults that shape the page. By default there is no title bar, toolbar, jsBridge or jsHost (all
 * null), no preloading, priority -1, offline enabled, login required and a white background.
 */
package com.sankuai.titans.protocol.services;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.sankuai.titans.protocol.webcompat.elements.StyleConfig;
import com.sankuai.titans.protocol.webcompat.elements.TitleBarView;
import com.sankuai.titans.protocol.webcompat.jshost.HideListener;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;

public abstract class TitansServiceBase {

    /**
     * @return 当前 Service 的名称
     */
    public abstract String getServiceName();

    /**
     * @return 当前 Service 的版本
     */
    public abstract String getServiceVersion();

    /**
     * 创建默认可见的页面元素
     */
    public TitleBarView createPageElement(Context context) {
        // Null means the service contributes no page element of its own.
        return null;
    }

    /**
     * 是否需要预加载
     */
    public boolean isPreload() {
        return false;
    }

    /**
     * 优先级
     */
    public int getPriority() {
        return -1;
    }

    /**
     * 是否开启离线能力
     */
    public boolean isOfflineEnabled() {
        return true;
    }

    /**
     * 容器默认背景色
     */
    public @ColorInt
    int getBackgroundColor(Context context) {
        // Color.WHITE is the opaque ARGB int 0xFFFFFFFF, as the @ColorInt return expects.
        return Color.WHITE;
    }

    /**
     * 是否需要登录态
     *
     * @return true/false
     */
    public boolean isNeedLogin() {
        return true;
    }

    /**
     * 生成属于当前 service 的工具条
     */
    public StyleConfig getToolbar() {
        // This and the jsBridge and jsHost getters below return null when the service supplies
        // none of its own.
        return null;
    }

    /**
     * 生成属于当前 service 的jsBridge
     */
    public HideListener getJsBridge() {
        return null;
    }

    /**
     * 生成属于当前 service 的jsHost
     */
    public JsHost2 getJsHost() {
        return null;
    }
}
