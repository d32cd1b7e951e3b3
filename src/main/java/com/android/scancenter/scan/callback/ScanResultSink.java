/*
 * Receives scanner output: single devices, failures, platform batch results and the end of a scan.
 */
package com.android.scancenter.scan.callback;

import android.bluetooth.le.ScanResult;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

public interface ScanResultSink {
    void onResult(BleDevice ble);
    void onFailed(Exception e);
    void onBatchResult(List<ScanResult> list);
    void onFinish();
}
