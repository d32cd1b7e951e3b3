/*
 * Feeds the pre-Lollipop LeScanCallback into the shared result thread. Each reported device
 * becomes a BleDevice stamped with elapsedRealtimeNanos and is posted as message 0 for the
 * ResultHandler to dispatch. cancelPending lets the scan api discard device messages still queued
 * when it stops.
 */
package com.android.scancenter.scan.api.api18;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.android.scancenter.scan.data.BleDevice;

/**
 * android 5.0 之前使用的扫描回调
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {

    private final Handler handler;

    public LegacyScanCallback(Handler handler) {
        this.handler = handler;
    }

    final void cancelPending() {
        handler.removeMessages(0);
    }

    @Override
    public void onLeScan(final BluetoothDevice bluetoothDevice, int rssi, final byte[] data) {
        if (bluetoothDevice == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        // 0: 单个设备结果
        msg.what = 0;
        BleDevice result =
            new BleDevice(bluetoothDevice, rssi, data, SystemClock.elapsedRealtimeNanos());
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
