/*
 * Continues the chain only when SystemUtils reports GPS as enabled for the chain's context.
 * Otherwise it sends onStart(false), then a BleGPSDisableError, and returns false.
 */
package com.android.scancenter.scan.chain;

import android.support.annotation.NonNull;

import com.android.scancenter.scan.exception.BleGPSDisableError;
import com.android.scancenter.scan.util.SystemUtils;

/**
 * 启动扫描的序列条件:GPS Required
 */
public class GpsEnabledChecker implements ScanChecker {
    @Override
    public boolean check(@NonNull ChainContext context) {
        // 要求GPS处于打开状态
        if (SystemUtils.isGpsEnabled(context.context())) {
            return context.proceed();
        }

        // 错误提示GPS
        context.getCallback().onStart(false);
        context.getCallback().onFailed(new BleGPSDisableError());
        return false;
    }
}
