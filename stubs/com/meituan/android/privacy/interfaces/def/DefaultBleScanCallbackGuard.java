// Stand-in for the privacy SDK's DefaultBleScanCallbackGuard (missing from the tree): PrivacyFactory's pass-through BLE scan for one caller tag on the default adapter.
package com.meituan.android.privacy.interfaces.def;

import android.app.PendingIntent;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.meituan.android.privacy.interfaces.BleScanCallbackGuard;

import java.util.List;

@android.annotation.SuppressLint("MissingPermission")
public class DefaultBleScanCallbackGuard implements BleScanCallbackGuard {
    private final String tag;
    private final DefaultBleScannerGuard scanner = new DefaultBleScannerGuard();

    public DefaultBleScanCallbackGuard(String tag) {
        this.tag = tag;
    }

    @Override
    public void startScanCallback(List<ScanFilter> scanFilters, ScanSettings settings, ScanCallback scanCallback) {
        scanner.startScan(tag, scanFilters, settings, scanCallback);
    }

    @Override
    public int startScanIntent(List<ScanFilter> scanFilters, ScanSettings settings, PendingIntent callbackIntent) {
        return scanner.startScanWithIntent(tag, scanFilters, settings, callbackIntent);
    }

    @Override
    public void flushScanCallback(ScanCallback callback) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().flushPendingScanResults(callback);
        }
    }

    @Override
    public void stopScan(ScanCallback callback) {
        scanner.stopScan(tag, callback);
    }

    @Override
    public void stopScanIntent(PendingIntent callbackIntent) {
        scanner.stopScanIntent(tag, callbackIntent);
    }
}
