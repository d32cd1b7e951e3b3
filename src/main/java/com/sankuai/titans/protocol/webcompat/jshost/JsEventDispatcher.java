/*
 * Registration is split into two kinds, each with a matching remove: BridgeHandlers keyed by
 * handler name, and BridgeCallbacks keyed by method name. dispatch takes an event type and a JSON
 * payload.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

import com.sankuai.titans.protocol.jsbridge.BridgeCallback;
import com.sankuai.titans.protocol.jsbridge.BridgeHandler;

import org.json.JSONObject;

/**
 * 用于桥接JS和Java的事件分发
 */
public interface JsEventDispatcher {

    void registerHandler(String handlerName, BridgeHandler handler);

    void registerCallback(String methodName, BridgeCallback method);

    void removeHandler(String handlerName);

    void removeCallback(String methodName);

    void dispatch(String type, JSONObject data);

    void clear();
}
