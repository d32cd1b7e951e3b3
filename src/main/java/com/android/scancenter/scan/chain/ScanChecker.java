/*
 * Defines one step of the pre-scan check chain and the context each step receives: the callback,
 * the settings, the Android context, and proceed to run the remaining steps.
 */
package com.android.scancenter.scan.chain;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.setting.ScanSettings2;

/**
 * 启动扫描前的条件检查器
 */
public interface ScanChecker {
    /**
     * Returning false stops the chain; to continue, a checker returns the value of
     * context.proceed().
     */
    boolean check(@NonNull ChainContext context);

    interface ChainContext {
        boolean proceed();

        ScanCallback2 getCallback();

        ScanSettings2 getSetting();

        /**
         * @return 检查链使用的“Context”。
         */
        @NonNull
        Context context();
    }
}
