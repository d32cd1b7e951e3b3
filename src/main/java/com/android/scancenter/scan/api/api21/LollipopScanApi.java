/*
 * API 21+ back end that runs one platform scan per scan type, the value of getMatchNum. Three maps
 * keyed by that type hold its state. scanMaps groups the requests as settings to sink, scanStarted
 * says whether the platform scan is running, and scanCallbacks keeps the callback that started it.
 * The first request of a type starts the platform scan and later ones join it. When the last
 * request stops or the platform reports a failure, the type is released: its platform scan stops
 * and the time is recorded.
 */
package com.android.scancenter.scan.api.api21;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.ScanController;
import com.android.scancenter.scan.api.AbstractScanApi;
import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.callback.ScanResultSink;
import com.android.scancenter.scan.exception.BleDisableScanError;
import com.android.scancenter.scan.exception.BleRepetitionScanRequestError;
import com.android.scancenter.scan.exception.BleScanCallBackException;
import com.android.scancenter.scan.setting.ScanSettings2;
import com.android.scancenter.scan.util.BluetoothAdapterWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopScanApi extends AbstractScanApi {
    private static final int INITIAL_CAPACITY = 3;

    private final HashMap<Integer, ConcurrentHashMap<ScanSettings2, ScanResultSink>> scanMaps =
        new HashMap<>(INITIAL_CAPACITY);
    private final ConcurrentHashMap<Integer, Boolean> scanStarted =
        new ConcurrentHashMap<>(INITIAL_CAPACITY);
    private final ConcurrentHashMap<Integer, BatchScanResultCallback> scanCallbacks =
        new ConcurrentHashMap<>(INITIAL_CAPACITY);

    @NonNull
    private BatchScanResultCallback getOrCreateCallback(int scanType) {
        BatchScanResultCallback callback = scanCallbacks.get(scanType);
        if (callback == null) {
            callback = new BatchScanResultCallback(scanType, resultHandler);
            scanCallbacks.put(scanType, callback);
        }
        return callback;
    }

    public LollipopScanApi(@NonNull BluetoothAdapterWrapper adapter) {
        super(adapter);
    }

    @Override
    @Nullable
    public ConcurrentHashMap<ScanSettings2, ScanResultSink> getCallbackMap(int scanType) {
        return scanMaps.get(scanType);
    }

    private int toScanMode(ScanSettings2 setting) {
        // Type 2 scans at low latency; every other type, including batch type 3, uses balanced
        // mode.
        if (setting.getMatchNum() == 2) {
            return ScanSettings.SCAN_MODE_LOW_LATENCY;
        }
        return ScanSettings.SCAN_MODE_BALANCED;
    }

    @NonNull
    private List<ScanSettings2> findSettingsByName(@NonNull String name) {
        List<ScanSettings2> list = new ArrayList<>();
        ConcurrentHashMap<ScanSettings2, ScanResultSink> map;
        for (Map.Entry<Integer, ConcurrentHashMap<ScanSettings2, ScanResultSink>> entry : scanMaps.entrySet()) {
            map = entry.getValue();
            if (map == null) continue;
            for (ScanSettings2 canSettingName : map.keySet()) {
                if (name.equals(canSettingName.getName())) {
                    list.add(canSettingName);
                }
            }
        }
        return list;
    }

    @Override
    public void stopWithError(int scanType, int errorCode) {
        // The whole group is removed, so every request of this type gets BleScanCallBackException
        // with the platform code and no onFinish. The platform scan is then stopped.
        ConcurrentHashMap<ScanSettings2, ScanResultSink> callbacks =
            scanMaps.remove(scanType);
        if (callbacks != null) {
            for (Map.Entry<ScanSettings2, ScanResultSink> entry : callbacks.entrySet()) {
                entry.getValue().onFailed(new BleScanCallBackException(errorCode));
            }
        }

        releaseScanType(scanType);
    }

    @Override
    @NonNull
    public ScanController createController() {
        return new ScanController(this);
    }

    @Override
    public void stopScanByName(String name) {
        List<ScanSettings2> list = findSettingsByName(name);
        if (list.isEmpty()) return;
        for (ScanSettings2 l : list) {
            stopScan(l);
        }
    }

    private void releaseScanType(int scanType) {
        // Only a type whose callback is still registered is stopped on the adapter and timed; the
        // started flag is cleared either way.
        BatchScanResultCallback callback = scanCallbacks.remove(scanType);
        if (callback != null) {
            adapter.stopBatchScan(callback);
            recordScanTime();
        }
        scanStarted.put(scanType, false);
    }

    @Override
    public boolean startScan(ScanSettings2 setting, ScanCallback2 callback) {
        Boolean started = scanStarted.get(setting.getMatchNum());
        // When this type's scan is already running, the request only joins its group and false is
        // returned whether or not it was accepted. onStart carries the actual outcome.
        if (started != null && started) {
            startScanInternal(setting, callback);
            return false;
        }
        ScanSettings scanSettings = new ScanSettings.Builder()
            .setScanMode(toScanMode(setting))
            .setReportDelay(getReportDelay(setting))
            .build();

        // A single empty ScanFilter matches every advertisement, leaving filtering to each
        // settings' matcher on the result thread.
        List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder().build());

        //start scan
        started = adapter.startBleScan(
            filters, scanSettings, getOrCreateCallback(setting.getMatchNum()));
        // Stored even when false, so a failed start does not mark the type as running and the next
        // request tries again.
        scanStarted.put(setting.getMatchNum(), started);

        if (started) {
            startScanInternal(setting, callback);
        } else {
            callback.onStart(false);
            callback.onFailed(
                new BleDisableScanError(adapter.getStatus(), adapter.getErrorMessage()));
        }

        return started;
    }

    private long getReportDelay(ScanSettings2 setting) {
        // 只有批量扫描(3)才延迟上报
        if (setting.getMatchNum() != 3) {
            return 0L;
        }
        if (adapter.isBatchSupported()) {
            return setting.getFilter().getReportDelay();
        }
        return 0L;
    }

    /**
     * Synchronized so two requests of the same type cannot both create its group map.
     */
    private synchronized void startScanInternal(@NonNull ScanSettings2 setting,
                                                ScanCallback2 callback) {
        ConcurrentHashMap<ScanSettings2, ScanResultSink> map =
            scanMaps.get(setting.getMatchNum());

        // The first request of a type creates its group; if its sink cannot be made, the platform
        // scan just started is released again.
        if (map == null) {
            map = new ConcurrentHashMap<>(2);
            ScanResultSink sink =
                ScanCallbackFactory.createCallback(setting, callback, timeoutHandler, resultHandler);
            if (sink != null) {
                map.put(setting, sink);
                scanMaps.put(setting.getMatchNum(), map);
                callback.onStart(true);
                scheduleTimeout(setting);
            } else {
                releaseScanType(setting.getMatchNum());
            }
        } else if (!map.containsKey(setting)) {
            ScanResultSink sink =
                ScanCallbackFactory.createCallback(setting, callback, timeoutHandler, resultHandler);
            if (sink != null) {
                map.put(setting, sink);
                callback.onStart(true);
                scheduleTimeout(setting);
            } else if (map.isEmpty()) {
                releaseScanType(setting.getMatchNum());
            }
        } else {
            callback.onStart(false);
            callback.onFailed(new BleRepetitionScanRequestError());
        }
    }

    @Override
    @MainThread
    public void stopScan(ScanSettings2 setting) {
        Map<ScanSettings2, ScanResultSink> callbackMap =
            scanMaps.get(setting.getMatchNum());

        // An unknown type or an empty group means there is nothing to stop.
        if (callbackMap == null) return;

        if (callbackMap.isEmpty()) {
            return;
        }
        ScanResultSink scanResultSink = callbackMap.remove(setting);
        if (scanResultSink != null) {
            scanResultSink.onFinish();
        }
        // After release the empty group map stays in scanMaps and is reused by the next request of
        // this type.
        if (callbackMap.isEmpty()) {
            releaseScanType(setting.getMatchNum());
        }
    }

    @Override
    public boolean isScanningByName(@NonNull String name) {
        boolean result = false;
        // Unlike the legacy back end, this does not check scanStarted; any registered settings
        // with an equal name counts.
        if (scanMaps.size() == 0) return result;
        for (Map.Entry<Integer, ConcurrentHashMap<ScanSettings2, ScanResultSink>> entry : scanMaps.entrySet()) {
            ConcurrentHashMap<ScanSettings2, ScanResultSink> map = entry.getValue();
            if (map == null) continue;
            for (ScanSettings2 scanSettings : map.keySet()) {
                if (name.equals(scanSettings.getName())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
