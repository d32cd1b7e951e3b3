/*
 * Continues the chain only when the package holds both BLUETOOTH and BLUETOOTH_ADMIN, checked
 * through the PackageManager of the chain's context. When either is missing it reports a
 * BlePermissionException and returns false. Unlike the other checkers, it does not send
 * onStart(false) first.
 */
package com.android.scancenter.scan.chain;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.exception.BlePermissionException;

/**
 * 启动扫描的条件:蓝牙权限。
 */
public class BluetoothPermissionChecker implements ScanChecker {
    private boolean hasBluetoothPermission(@NonNull ChainContext context) {
        final PackageManager pm = context.context().getPackageManager();
        String packageName = context.context().getPackageName();
        // A null PackageManager counts as a missing permission, so the check fails instead of
        // throwing.
        return pm != null &&
                (pm.checkPermission(android.Manifest.permission.BLUETOOTH, packageName)
                        == PackageManager.PERMISSION_GRANTED) &&
                (pm.checkPermission(android.Manifest.permission.BLUETOOTH_ADMIN, packageName)
                        == PackageManager.PERMISSION_GRANTED);
    }

    @SuppressLint("UseCheckPermission") @Override
    public boolean check(@NonNull ChainContext context) {
        if (hasBluetoothPermission(context)) {
            return context.proceed();
        } else {
            context.getCallback().onFailed(new BlePermissionException());
            return false;
        }
    }
}
