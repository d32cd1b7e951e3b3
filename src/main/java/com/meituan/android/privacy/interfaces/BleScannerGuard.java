/*
 * Declares BLE scanner calls that take a String token ahead of the usual scan arguments, each
 * tagged with privacy keys. Starting a scan, in callback or PendingIntent form, and stopping a
 * callback scan list "BlueTooth", "BlueTooth.admin" and "Locate.once" under allOf. Stopping an
 * intent scan and unregistering a scan callback list only "BlueTooth.admin", so stopScan here asks
 * for more keys than its intent counterpart.
 */
package com.meituan.android.privacy.interfaces;

import android.app.PendingIntent;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface BleScannerGuard {

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    void startScan(String token, List<ScanFilter> filters,
                   ScanSettings settings, ScanCallback callback);

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    int startScanWithIntent(String token, @Nullable List<ScanFilter> filters,
                            @Nullable ScanSettings settings, @NonNull PendingIntent callbackIntent);

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    void stopScan(String token, ScanCallback callback);

    @PrivacyPermission("BlueTooth.admin")
    void stopScanIntent(String token, PendingIntent callbackIntent);

    @PrivacyPermission("BlueTooth.admin")
    void unregisterScanCallback(String token, ScanCallback callback);

}
