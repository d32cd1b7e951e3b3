/*
 * Registers the Looper threads of a React Native instance's JS queue and native-modules queue with
 * the shared LaggyMonitor2, tagging each one "mqt" plus the queue thread's name. If the React
 * context already exists, registration happens at once. Otherwise a one-shot listener waits for
 * the context to initialize, registers, and then removes itself. A null manager, catalyst instance
 * or queue configuration means nothing is registered.
 */
package com.meituan.metrics.laggy;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import javax.annotation.Nullable;

/**
 * 和 RN 打交道，负责注册 RN 队列线程 Looper 的类
 */
public class ReactLooperRegistrar {

    public static void registerLoopersWhenReady(@Nullable final ReactInstanceManager instanceManager) {
        if (instanceManager == null) {
            // 降级不注册
            return;
        }

        ReactContext reactContext = instanceManager.getCurrentReactContext();
        if (reactContext == null) {
            // A one-element array lets the anonymous listener refer to itself, so it can remove
            // itself after its first callback.
            final ReactInstanceManager.ReactInstanceEventListener[] holder = new ReactInstanceManager.ReactInstanceEventListener[1];
            holder[0] = new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    registerQueueLoopers(context);
                    // Removal follows registration, so the listener fires once, and later context
                    // reinitializations do not register the loopers again.
                    instanceManager.removeReactInstanceEventListener(holder[0]);
                }
            };

            instanceManager.addReactInstanceEventListener(holder[0]);
        } else {
            registerQueueLoopers(reactContext);
        }
    }

    private static void registerQueueLoopers(final ReactContext context) {
        CatalystInstance catalystInstance = context.getCatalystInstance();
        if (catalystInstance == null) {
            return;
        }
        ReactQueueConfiguration queueConfiguration = catalystInstance.getReactQueueConfiguration();

        if (queueConfiguration == null) {
            return;
        }

        // These casts run before the try block, so a ClassCastException thrown here is not caught
        // by it.
        MessageQueueThreadImpl jsQueue = (MessageQueueThreadImpl) queueConfiguration.getJSQueueThread();
        MessageQueueThreadImpl nativeModulesQueue =  (MessageQueueThreadImpl) queueConfiguration.getNativeModulesQueueThread();

        // Any exception is swallowed, and one thrown while registering the JS queue also skips the
        // native-modules queue.
        try {
            if (jsQueue != null) {
                // For example, a queue thread named X is registered under the tag mqtX.
                LaggyMonitor2.getInstance().registerLooper(jsQueue.getLooper(), "mqt" + jsQueue.getName());
            }
            if (nativeModulesQueue != null) {
                LaggyMonitor2.getInstance().registerLooper(nativeModulesQueue.getLooper(), "mqt" + nativeModulesQueue.getName());
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
