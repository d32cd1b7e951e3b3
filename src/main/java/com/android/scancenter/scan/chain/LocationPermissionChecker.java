/*
 * Requires the fine location permission for the chain's context before continuing. When it is
 * missing, it sends onStart(false), then a BleLocationPermissionError, and returns false so no
 * later checker runs.
 */
package com.android.scancenter.scan.chain;

import android.support.annotation.NonNull;

import com.android.scancenter.scan.exception.BleLocationPermissionError;
import com.android.scancenter.scan.util.SystemUtils;

/**
 * 启动扫描的条件:精确位置权限
 */
public class LocationPermissionChecker implements ScanChecker {

    @Override
    public boolean check(@NonNull ChainContext context) {
        // 要求详细的位置权限
        if (SystemUtils.hasPermission("android.permission.ACCESS_FINE_LOCATION",
                context.context())) {
            return context.proceed();
        }

        // 权限被拒绝
        context.getCallback().onStart(false);
        context.getCallback().onFailed(new BleLocationPermissionError());
        return false;
    }

}
