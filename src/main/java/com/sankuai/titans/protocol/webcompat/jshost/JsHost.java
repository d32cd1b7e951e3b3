/*
 * Contract for the container a JavaScript bridge runs in. It hands out the dispatcher, the bridge
 * registry, the deprecated JsHandler, the WebViewHost, the page context and the Android Context,
 * and it starts activities. Result and permission listeners are added and removed under an integer
 * request code. The host's own onActivityResult and onRequestPermissionsResult take the same
 * arguments as those listeners, so an implementation can pass each result to the listeners filed
 * under that code.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sankuai.titans.protocol.bean.PageInfo;
import com.sankuai.titans.protocol.context.HostContext;
import com.sankuai.titans.protocol.context.WebViewContext;

import org.json.JSONObject;

/**
 * Js 桥容器
 */
public interface JsHost {

    /**
     * 获取触发js事件的对象
     */
    @NonNull
    JsEventDispatcher getDispatcher();

    /**
     * Pair each add with removeResultListener using the same code and listener, since removal
     * takes both.
     */
    void addResultListener(int code, ActivityResultListener listener);

    void addPermissionListener(int requestCode, PermissionResultListener permissionListener);

    void startActivity(Intent it);

    void startActivityForResult(Intent i, int code);

    WebViewContext getPageContext();

    void removeResultListener(int requestCode, ActivityResultListener listener);

    void removePermissionListener(int requestCode, PermissionResultListener permissionResultListener);

    /**
     * 获取 js 注册的回调对象
     */
    @NonNull
    HostContext getJsContext();

    /**
     * 获取 JS 回调注册器 {@link JsBridgeRegistry}
     */
    @NonNull
    JsBridgeRegistry getJsBridgeRegistry();

    /**
     * 获取 WebView 的交互引擎
     */
    WebViewHost getWebViewHost();

    /**
     * 获取js事件 分发者对象
     */
    @NonNull
    JsHandler getJsHandler();

    JSONObject getExtraData();

    Activity getActivity();

    @NonNull
    Context getContext();

    PageInfo getPageInfo();

    /**
     * 页面进入生命周期
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

}
