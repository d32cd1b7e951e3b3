// Stand-in for the Titans SDK's table of bridge method names to handler classes (JsHandlerRegistry), which the tree lacks.
package com.dianping.titans.js;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.JsHandlerHost;

import java.util.HashMap;
import java.util.Map;

public final class JsHandlerRegistry {
    private static final Map<String, String> HANDLERS = new HashMap<>();

    /**
     * 注册js方法对应的handler类; 同名后注册的覆盖先注册的
     */
    public static void registerJsHandler(String method, Class<?> handlerClass) {
        if (handlerClass != null) {
            registerJsHandler(method, handlerClass.getName());
        }
    }

    /** 按类名注册, 类在创建handler时才加载 */
    public static synchronized void registerJsHandler(String method, String handlerClassName) {
        if (method != null && handlerClassName != null) {
            HANDLERS.put(method, handlerClassName);
        }
    }

    public static synchronized String getHandlerClassName(String method) {
        return HANDLERS.get(method);
    }

    public static synchronized boolean isRegistered(String method) {
        return HANDLERS.containsKey(method);
    }

    /**
     * 创建handler实例; 未注册或无法实例化时返回null
     */
    public static JsHandlerHost createJsHandler(JsHost host, JsBean bean) {
        String className = getHandlerClassName(bean.method);
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className, true, JsHandlerRegistry.class.getClassLoader());
            BaseJsHandler handler = (BaseJsHandler) clazz.getDeclaredConstructor().newInstance();
            handler.setJsHost(host);
            handler.setJsBean(bean);
            return handler;
        } catch (Exception e) {
            return null;
        }
    }
}
