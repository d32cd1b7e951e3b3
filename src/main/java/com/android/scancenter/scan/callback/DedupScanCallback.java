/*
 * Sits between the scanner and a ScanCallback2 and keeps recently seen devices in a
 * RecentDeviceCache. Under report-on-change, a result already in the cache is dropped. Otherwise
 * it is cached and passed to onThreadReceivedResult on the calling thread, and it is also posted
 * through the TimeoutHandler to onReceivedResult only when duplicates are allowed. Failures are
 * posted the same way, onFinish hands the cached devices back, and platform batch results are
 * ignored.
 */
package com.android.scancenter.scan.callback;

import android.bluetooth.le.ScanResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.api.AbstractScanApi;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSettings2;
import com.android.scancenter.scan.util.RecentDeviceCache;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 扫描回调删除重复条目
 */
public class DedupScanCallback implements ScanResultSink {
    @Nullable
    private final ScanCallback2 callback;
    @NonNull
    private final AbstractScanApi.TimeoutHandler poster;
    public static final int DEFAULT_CACHE_SIZE = 50;
    private static final int MAX_CACHE_SIZE = 200;
    private final ScanSettings2.MatchPolicy settings;
    private final RecentDeviceCache<BleDevice> recentDevices;

    public DedupScanCallback(@Nullable ScanCallback2 cb, @NonNull AbstractScanApi.TimeoutHandler poster, ScanSettings2.MatchPolicy settings) {
        this.callback = cb;
        this.poster = poster;
        this.settings = settings;
        int delay = settings.getReportDelay();
        // Cache size follows the report delay. Zero or a negative delay gives 50; otherwise the
        // delay is capped at 200. For example, 120 gives 120 and 5000 gives 200.
        int cacheSize = (delay <= 0) ?
                DEFAULT_CACHE_SIZE : Math.min(MAX_CACHE_SIZE, delay);
        recentDevices = new RecentDeviceCache<>(cacheSize);
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish(recentDevices.toList()); // pass back devices from the cache
        }
    }

    @Override
    public void onResult(final BleDevice result) {
        if (result == null) {
            return;
        }

        // With report-on-change, a device already in the cache is dropped before it reaches the
        // callback, so only unseen devices are reported.
        if (settings.isReportOnChange()) {
            final AtomicBoolean delivered = new AtomicBoolean(false);
            delivered.getAndSet(recentDevices.contains(result));
            if (delivered.get()) {
                return; // drop it.
            }
        }
        // The device is cached before delivery, so under report-on-change a later identical result
        // is dropped, and onFinish can return it from the cache.
        recentDevices.put(result); // cache it
        if (callback != null) {
            callback.onThreadReceivedResult(result);
            // onReceivedResult is posted only when duplicates are allowed; otherwise the callback
            // sees the device only through onThreadReceivedResult on the scanning thread.
            if (settings.isAllowDuplicates()) {
                poster.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onReceivedResult(result);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onFailed(final Exception exception) {
        if (callback != null) {
            poster.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed(exception);
                    }
                }
            });
        }
    }

    @Override
    public void onBatchResult(List<ScanResult> list) {
        // not handled here.
    }
}
