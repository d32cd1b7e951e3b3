/*
 * Registers listeners for the events of one EventPublisher subclass, optionally limited to a
 * single process name. The constructor fixes the event key from the publisher class and its
 * generic type, and each subscriber owns a fresh SubscriptionStore. register wraps every listener
 * in a proxy that unwraps the WrapperParcelable payload and drops events from other processes,
 * registers the proxy with IPCManager, and records the original-to-proxy pairing so that
 * unregister can later remove that same proxy.
 */
package com.android.meituan.multiprocess.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.meituan.multiprocess.IPCManager;
import com.android.meituan.multiprocess.ReflectUtils;
import com.android.meituan.multiprocess.WrapperParcelable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 订阅者辅助类
 *
 */

public class EventSubscriber<InputType> {

    /**
     *
     * 当名称为ALL_PROCESS的时候，表示接收所有的消息
     *
     */
    static final String ALL_PROCESS = "all_process";

    /**
     * Computed once in the constructor and used by every register and unregister call, so one
     * subscriber listens to exactly one publisher class.
     */
    private final String key;
    private final SubscriptionStore<InputType> store;

    public <T extends EventPublisher<InputType>> EventSubscriber(String processName, Class<T> clazz) {
        this.key = keyOf(clazz, ReflectUtils.getGenericType(clazz));
        // createStore returns a new store each time, so listener bookkeeping is not shared between
        // subscriber instances.
        this.store = createStore(processName);
    }

    public <T extends EventPublisher<InputType>> EventSubscriber(Class<T> clazz){
        this(ALL_PROCESS,clazz);
    }

    private static <T>SubscriptionStore<T> createStore(@NonNull String processName){
        return new SubscriptionStore<>(processName);
    }

    /**
     * @return 是否成功
     */
    public boolean unregister(@NonNull EventListener<InputType> listener){
        // Must be given the same listener instance that was registered, because the proxy is
        // looked up by that instance in the store's map.
        return store.removeListener(key,listener);
    }

    /**
     * @return 是否成功
     */
    public boolean register(@NonNull EventListener<InputType> listener){
        return store.addListener(key,listener);
    }

    public String getName() {
        return store.name;
    }

    /**
     * EventPublisher.keyFor also calls this, passing the payload's runtime class instead of the
     * generic type; a null transfer class leaves an empty suffix, e.g. "com.x.P#".
     */
    static String keyOf(@NonNull Class<?> taskClazz, @Nullable Class<?> transferClazz){
        String fields = transferClazz == null ? "" : transferClazz.getName();
        return taskClazz.getName()+"#"+fields;
    }

    private static final class SubscriptionStore<InputType>{

        private final String name;//存储的targetProcess域
        /**
         * ConcurrentHashMap rejects null keys, hence the null checks on the listener before any
         * map access.
         */
        private final Map<EventListener<InputType>,EventListener> listeners;//原始监听到代理监听的映射

        private <T extends EventPublisher<InputType>> SubscriptionStore(String name){
            this.name = name;
            this.listeners = new ConcurrentHashMap<>();
        }

        public boolean unregister(@NonNull Class<EventPublisher<InputType>> clazz, @NonNull EventListener<InputType> listener){
            if(clazz == null || listener == null)
                return false;
            // Same key derivation as the constructor, but from the class passed here rather than
            // the subscriber's fixed key.
            return removeListener(keyOf(clazz, ReflectUtils.getGenericType(clazz)),listener);
        }

        public boolean register(@NonNull Class<EventPublisher<InputType>> clazz, @NonNull EventListener<InputType> listener){
            if(clazz == null || listener == null || listeners.containsKey(listener))
                return false;
            return addListener(keyOf(clazz, ReflectUtils.getGenericType(clazz)),listener);
        }

        private boolean removeListener(@NonNull String taskName,@NonNull final EventListener<InputType> listener){
            if(taskName == null || taskName.length() == 0 || listener == null)
                return false;
            // The pairing is removed before IPCManager is asked, so it is dropped even if that
            // call returns false; a listener that was never added returns false here.
            EventListener realListener = listeners.remove(listener);
            if(realListener == null)
                return false;
            return IPCManager.getInstance().removeEventListener(taskName,realListener);
        }

        private boolean addListener(@NonNull String taskName, @NonNull final EventListener<InputType> listener){
            // A listener already in the map is refused, so registering the same instance twice
            // returns false the second time.
            if(taskName == null || taskName.length() == 0 || listener == null || listeners.containsKey(listener))
                return false;
            EventListener<WrapperParcelable> realListener = new EventListener<WrapperParcelable>(){//代理一层
                @Override
                public void onEvent(String currentProcess, WrapperParcelable payload) {
                    if(payload == null)
                        return;
                    // With ALL_PROCESS every source is accepted; otherwise only events whose
                    // currentProcess equals the stored name reach the caller's listener.
                    if(!ALL_PROCESS.equals(name) && !currentProcess.equals(name))//不接收过滤规则之外的消息
                        return;
                    // The cast is unchecked under erasure, so a payload of another type surfaces
                    // as a ClassCastException when the listener is invoked, not here.
                    listener.onEvent(currentProcess,(InputType)payload.getTarget());
                }
            };
            boolean add = IPCManager.getInstance().addEventListener(taskName,realListener);
            // The pairing is stored only after IPCManager accepts the proxy, so a refused
            // registration leaves no entry behind.
            if(add)
                listeners.put(listener,realListener);
            return add;
        }
    }
}
