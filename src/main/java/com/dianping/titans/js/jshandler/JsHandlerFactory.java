/*
 * Turns bridge calls from a web host into handlers: createHandler wraps each host in a delegate,
 * maps the source string to a handler source, and asks the registry for the matching handler.
 * getApiVersion instantiates a registered handler class just to read its version. Delegates are
 * cached per host, so repeated calls from one host reuse the same delegate.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerRegistry;
import com.sankuai.titans.knbweb.delegate.JsHostDelegate;
import com.sankuai.titans.protocol.jsbridge.IJsBridgeHandler;
import com.sankuai.titans.protocol.jsbridge.JsHandlerProvider;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost;

import java.util.WeakHashMap;

public class JsHandlerFactory implements JsHandlerProvider {

    /**
     * Weak keys let a host and its cached delegate be dropped once nothing else holds the host.
     */
    private final WeakHashMap<JsHost, JsHostDelegate> delegates = new WeakHashMap<>();

    @Override
    public String getApiVersion(String action) {
        String clazz = JsHandlerRegistry.getHandlerClassName(action);
        if (!TextUtils.isEmpty(clazz) || Object.class.getName().equals(clazz)) {
            try {
                // Any load, construction or cast failure is caught below and ends in null.
                Class handlerClazz = getClass().getClassLoader().loadClass(clazz);
                Object handlerObj = handlerClazz.getDeclaredConstructor().newInstance();
                BaseJsHandler handler = (BaseJsHandler) handlerObj;
                if (handler.isApiSupported()) {
                    //获取版本
                    return handler.getApiVersion();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public IJsBridgeHandler createHandler(JsHost host, String bridgeName, String args, String callbackId, String source) {
        JsHostDelegate delegate = this.delegates.get(host);
        if (delegate == null) {
            delegate = new JsHostDelegate(host);
            this.delegates.put(host, delegate);
        }

        // Any source other than the exact names MRN and THRID, including null, falls back to
        // TITANS.
        JsHandler.Source s = JsHandler.Source.TITANS;
        if (JsHandler.Source.MRN.name().equals(source)) {
            s = JsHandler.Source.MRN;
        } else if (JsHandler.Source.THRID.name().equals(source)) {
            s = JsHandler.Source.THRID;
        }

        JsHandlerHost handlerHost = JsHandlerRegistry.createJsHandler(delegate, bridgeName, callbackId, args, s);
        // A bridge name with no registered handler gives null rather than a wrapper.
        if (handlerHost == null) {
            return null;
        }
        return new JsBridgeHandler(handlerHost);
    }
}
