package com.sankuai.titans.protocol.webcompat.jshost;

import com.sankuai.titans.protocol.jsbridge.BridgeHandler;

/**
 * js 桥注册器，可自定义实现
 */
public interface JsBridgeRegistry {

    /**
     * 添加回调处理器
     */
    void add(BridgeHandler javascriptMethod);

    /**
     * 通过请求 action 查找对应的 Handler
     */
    BridgeHandler findHandler(String action);

    /**
     * Takes no action argument, so it acts on the whole registry rather than a single handler.
     */
    void clear();
}
