/*
 * Declares BLE scan start, flush and stop calls, each tagged with the privacy keys it needs.
 * Starting a scan and flushing a callback list "BlueTooth", "BlueTooth.admin" and "Locate.once"
 * under allOf, while the two stop calls list only "BlueTooth.admin". Starts come in a ScanCallback
 * form and a PendingIntent form, and each form has its own stop.
 */
package com.meituan.android.privacy.interfaces;

import android.app.PendingIntent;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface BleScanCallbackGuard {

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    void startScanCallback(List<ScanFilter> scanFilters, ScanSettings settings, ScanCallback scanCallback);

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    int startScanIntent(@Nullable List<ScanFilter> scanFilters, @Nullable ScanSettings settings, @NonNull PendingIntent callbackIntent);

    @PrivacyPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    void flushScanCallback(ScanCallback callback);

    @PrivacyPermission("BlueTooth.admin")
    void stopScan(ScanCallback callback);

    @PrivacyPermission("BlueTooth.admin")
    void stopScanIntent(PendingIntent callbackIntent);
}
