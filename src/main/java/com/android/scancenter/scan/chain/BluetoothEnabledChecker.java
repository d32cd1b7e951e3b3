/*
 * Continues the chain only while the default Bluetooth adapter exists and is enabled. Otherwise it
 * sends onStart(false), then a BleDisableScanError, and returns false without running later
 * checkers.
 */
package com.android.scancenter.scan.chain;

import android.bluetooth.BluetoothAdapter;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.exception.BleDisableScanError;

/**
 * 需要启动扫描的序列条件:蓝牙打开开
 */
public class BluetoothEnabledChecker implements ScanChecker {
    @Override
    public boolean check(@NonNull ChainContext context) {
        // 蓝牙需要打开状态
        if (isBluetoothEnabled()) {
            return context.proceed();
        }

        // 异常抛出,蓝牙未打开
        context.getCallback().onStart(false);
        context.getCallback().onFailed(new BleDisableScanError(false, null));
        return false;
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter is treated the same as Bluetooth switched off.
        if (adapter == null) {
            // 不支持蓝牙
            return false;
        } else {
            return adapter.isEnabled();
        }
    }
}
