/*
 * Bridges calls made through a java.lang.reflect dynamic proxy onto an MtTencentLocationListener.
 * invoke picks the target by a substring of the called method's name, converts the three raw
 * arguments to typed values and forwards them, so setMtTencentLocationListener must run before any
 * call gets through.
 */
package com.meituan.android.common.locate.loader.tencent.proxy;

import com.meituan.android.common.locate.loader.tencent.bean.MtTencentLocationImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyTencentLocationListener implements InvocationHandler {

    private MtTencentLocationListener listener;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Without a listener every call, of any method, is dropped and returns null.
        if (listener == null) return null;

        String methodName = method.getName();
        // Matching uses contains, so any method name holding this text routes here; a null second
        // argument becomes 0 and a null third argument stays null.
        if (methodName.contains("onLocationChanged")) {
            if (args != null && args.length == 3) {
                listener.onLocationChanged(new MtTencentLocationImpl(args[0]),
                        args[1] == null ? 0 : (Integer) args[1], args[2] == null ? null : String.valueOf(args[2]));
            }
        } else if (methodName.contains("onStatusUpdate")) {
            if (args != null && args.length == 3) {
                listener.onStatusUpdate(args[0] == null ? null : String.valueOf(args[0]),
                        args[1] == null ? 0 : (Integer) args[1], args[2] == null ? null : String.valueOf(args[2]));
            }
        }
        return null;
    }

    public void setMtTencentLocationListener(MtTencentLocationListener listener) {
        this.listener = listener;
    }
}
