/*
 * Registry of JsObject values that are added as instances and removed or fetched by class, with
 * results delivered through JsCallback.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

public interface JsObjectRegistry {

    <T extends JsObject> void add(T T);

    <T extends JsObject> void remove(Class<T> type);

    <T extends JsObject> void fetch(Class<T> type, JsCallback callback);

    <T extends JsObject> void fetchAsync(Class<T> type, JsCallback callback);

    /**
     * Its abstract methods are package-private, so only subclasses in this package can implement
     * them.
     */
    abstract class JsObject<T> {
        abstract String getName();

        abstract T getValue();
    }

    interface JsCallback {
        <T> void onResult(T value);
    }
}
