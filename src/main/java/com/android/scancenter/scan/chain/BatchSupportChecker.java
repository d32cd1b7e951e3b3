/*
 * Acts only when the setting's match number is 3. In that case it lets the chain continue if the
 * adapter reports batch-scan support on Android 5.0+, or if the filter forces batching. Otherwise
 * it sends onStart(false), then a BleIllegalTypeError, and stops the chain by returning false. Any
 * other match number passes straight through.
 */
package com.android.scancenter.scan.chain;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.exception.BleIllegalTypeError;
import com.android.scancenter.scan.util.BluetoothAdapterWrapper;

/**
 * 批量扫描检查：设备需支持蓝牙批量扫描
 */
public class BatchSupportChecker implements ScanChecker {

    @Override
    public boolean check(@NonNull ChainContext context) {
        if (context.getSetting().getMatchNum() == 3) {
            // 检查支持批处理的条件
            BluetoothAdapterWrapper adapter = new BluetoothAdapterWrapper(BluetoothAdapter.getDefaultAdapter());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && adapter.isBatchScanSupported()) {
                return context.proceed();
            }

            // 设置允许时仍继续批量扫描
            if (context.getSetting().getFilter().isBatchForced()) {
                return context.proceed();
            }

            // 设备不支持批量扫描
            context.getCallback().onStart(false);
            context.getCallback().onFailed(new BleIllegalTypeError("当前设备 不支持蓝牙批量扫描"));
            return false;
        }
        return context.proceed();
    }
}
