/*
 * Process-wide broadcaster that hands every key and JSON value given to dispatch to each
 * registered listener, in registration order, on the calling thread.
 */
package com.sankuai.titans.protocol.utils;

import android.support.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class EventDispatcher {

    /**
     * Copy-on-write, so dispatch iterates a snapshot and listeners added during a dispatch are not
     * called in that pass.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EventDispatcher() {
    }

    public void addListener(@Nullable Listener listener) {
        if (listener != null) {
            // Duplicates by equals are dropped.
            listeners.addIfAbsent(listener);
        }
    }

    public void dispatch(String key, JSONObject value) {
        for (Listener listener : listeners) {
            listener.onEvent(key, value);
        }
    }

    private static class SingletonHolder {
        private static final EventDispatcher INSTANCE = new EventDispatcher();
    }

    public interface Listener {
        void onEvent(String key, JSONObject value);
    }
}
