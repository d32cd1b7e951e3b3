/*
 * Routes scan output into a BatchScanCallback. Single results go straight into that callback's
 * buffer on the calling thread. Platform batch results are converted to BleDevice, filtered by
 * connectability on Android 8.0+, and delivered at once as one list, bypassing the buffer. On
 * finish, flushBuffer runs through the ResultHandler poster and then posts onFinish to the main
 * looper. Failures go through the TimeoutHandler poster.
 */
package com.android.scancenter.scan.callback;

import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.WorkerThread;

import com.android.scancenter.scan.api.AbstractScanApi;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSettings2;

import java.util.ArrayList;
import java.util.List;

/**
 * 将扫描结果分派给批量回调
 */
@WorkerThread
public class ScanResultDispatcher implements ScanResultSink {
    private final ScanSettings2.MatchPolicy settings;
    @Nullable
    private final BatchScanCallback batchCallback;
    @NonNull
    private final AbstractScanApi.TimeoutHandler failurePoster;
    /**
     * Used only by onFinish, so the final flush runs on whatever thread this handler posts to, not
     * on the thread that called onFinish.
     */
    private final AbstractScanApi.ResultHandler finishPoster;

    public ScanResultDispatcher(@Nullable BatchScanCallback callback, @NonNull AbstractScanApi.TimeoutHandler poster,
                                ScanSettings2.MatchPolicy settings, AbstractScanApi.ResultHandler finishPoster) {
        this.settings = settings;
        this.batchCallback = callback;
        this.failurePoster = poster;
        this.finishPoster = finishPoster;
    }

    @Override
    public void onFinish() {
        if (batchCallback != null) {
            finishPoster.post(new Runnable() {
                @Override
                public void run() {
                    if (batchCallback != null) {
                        batchCallback.flushBuffer();
                    }
                }
            });
        }
    }

    @Override
    public void onResult(@NonNull BleDevice bleDevice) {
        if (batchCallback != null) {
            // No conversion or filtering happens here; the callback's own buffer decides when
            // these devices are delivered.
            batchCallback.onThreadReceivedResult(bleDevice);
        }
    }

    @Override
    public void onBatchResult(@Nullable List<ScanResult> list) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && list != null) {

            List<BleDevice> cache = new ArrayList<>();
            for (ScanResult result : list) {
                // The setting is read as a bit mask. A value of 6 or more, or an API level below
                // Android 8.0 where ScanResult has no connectability, adds every result without
                // the extra flags.
                if (settings.getPhy() >= 6
                        || !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                    cache.add(toBleDevice(result));
                    continue;
                }
                // 按可连接性筛选结果
                int mode = result.isConnectable() ? 2 : 4;
                if ((settings.getPhy() & mode) != 0) {
                    BleDevice device = toBleDevice(result);
                    // Only results that pass this filter get connectable, secondary PHY and legacy
                    // values set here; the unfiltered path does not set them.
                    device.setConnectable(result.isConnectable());
                    device.setSecondaryPhy(result.getSecondaryPhy());
                    device.setLegacy(result.isLegacy());
                    cache.add(device);
                }
            }
            if (batchCallback != null) {
                // The list is delivered even when every result was filtered out, so the callback
                // can receive an empty batch.
                batchCallback.onBatchScanResult(cache);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private BleDevice toBleDevice(ScanResult data) {
        BleDevice device;
        // The scan record bytes are null when the result has no record; RSSI and the nanosecond
        // timestamp are copied as reported.
        device = new BleDevice(data.getDevice(), data.getRssi(),
                data.getScanRecord() == null ? null : data.getScanRecord().getBytes(), data.getTimestampNanos());
        return device;
    }

    @Override
    public void onFailed(final Exception exception) {
        if (batchCallback != null) {
            failurePoster.post(new Runnable() {
                @Override
                public void run() {
                    if (batchCallback != null) {
                        batchCallback.onFailed(exception);
                    }
                }
            });
        }
    }
}
