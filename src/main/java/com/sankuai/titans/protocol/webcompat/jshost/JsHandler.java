/*
 * Deprecated registration contract that binds JavaScript method names either to plain objects or
 * to TypedHandler subclasses. Typed handlers come in two forms, registerTyped and
 * registerTypedAsync. TypedHandler.getType is final and asks ReflectUtils for generic argument
 * index 0 relative to TypedHandler.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

import com.sankuai.titans.protocol.utils.ReflectUtils;

import java.lang.reflect.Type;

@Deprecated
public abstract class JsHandler {

    public abstract <T> void registerTyped(String methodName, TypedHandler<T> javascriptMethod);

    public abstract <T> void register(String methodName, T javascriptMethod);

    public abstract <T> void registerTypedAsync(String methodName, TypedHandler<T> method);

    public static abstract class TypedHandler<T> {
        public abstract void handle(String methodName, T javascriptContext);

        public final Type getType() {
            return ReflectUtils.getGenericSuperclassArg(TypedHandler.class, 0);
        }
    }


}
