/*
 * Maps each lifecycle event onto the matching IBaseViewModel callback. When onAny is set, only
 * onAny(owner, event) runs and the method returns. Otherwise the event is compared against six
 * specific events, and any other event does nothing. A non-null MethodCallsLogger must approve
 * each call, by method name and call code, before it is made.
 */
package com.garbetra.container.mvvm;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

//@LifecycleObserver处理逻辑，事件处理器，查看注册的所有事件并调用
public class IBaseViewModel_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer that receives every callback, fixed at construction.
     */
    final IBaseViewModel viewModel;

    IBaseViewModel_LifecycleAdapter(IBaseViewModel receiver) {
        this.viewModel = receiver;
    }


    @Override
    //owner代表组件
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Without a logger, every matching callback is invoked unconditionally.
        boolean hasLogger = logger != null;
        if (onAny) {
            // approveCall can refuse a call, and then the callback is skipped.
            if (!hasLogger || logger.approveCall("onAny", 4)) {
                viewModel.onAny(owner, event);
            }

            // Returning here keeps an onAny pass from also reaching the event-specific callbacks.
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                viewModel.onCreate();
            }

            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                viewModel.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                viewModel.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                viewModel.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                viewModel.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                viewModel.onPause();
            }
            return;
        }
    }
}
