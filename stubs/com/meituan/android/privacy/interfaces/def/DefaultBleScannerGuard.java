// Stand-in for the privacy SDK's DefaultBleScannerGuard (missing from the tree): PrivacyFactory's pass-through BLE scanner on the default adapter.
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import com.meituan.android.privacy.interfaces.BleScannerGuard;

import java.util.List;

@SuppressLint("MissingPermission")
public class DefaultBleScannerGuard implements BleScannerGuard {

    private static BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    @Override
    public void startScan(String token, List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.startScan(filters, settings, callback);
        }
    }

    @Override
    public int startScanWithIntent(String token, List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent) {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return ScanCallback.SCAN_FAILED_INTERNAL_ERROR;
        }
        return scanner.startScan(filters, settings, callbackIntent);
    }

    @Override
    public void stopScan(String token, ScanCallback callback) {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(callback);
        }
    }

    @Override
    public void stopScanIntent(String token, PendingIntent callbackIntent) {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanner.stopScan(callbackIntent);
        }
    }

    @Override
    public void unregisterScanCallback(String token, ScanCallback callback) {
        stopScan(token, callback);
    }
}
