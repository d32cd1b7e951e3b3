/*
 * Pre-Lollipop back end that shares one adapter LE scan among all requests. Each ScanSettings2
 * gets a ScanResultSink in callbackMap. The adapter scan starts with the first request and stops,
 * recording the time, when the last sink is removed or the scan fails. Because getCallbackMap
 * ignores the scan type, every device result goes to every registered sink.
 */
package com.android.scancenter.scan.api.api18;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.ScanController;
import com.android.scancenter.scan.api.AbstractScanApi;
import com.android.scancenter.scan.api.api21.ScanCallbackFactory;
import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.callback.ScanResultSink;
import com.android.scancenter.scan.exception.BleDisableScanError;
import com.android.scancenter.scan.exception.BleRepetitionScanRequestError;
import com.android.scancenter.scan.exception.BleScanCallBackException;
import com.android.scancenter.scan.setting.ScanSettings2;
import com.android.scancenter.scan.util.BluetoothAdapterWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LegacyScanApi extends AbstractScanApi {
    private boolean scanning = false;
    /**
     * Field initializers run after super(adapter) returns, so resultHandler is already set when
     * this callback captures it.
     */
    private final LegacyScanCallback scanCallback = new LegacyScanCallback(resultHandler);
    private final ConcurrentHashMap<ScanSettings2, ScanResultSink> callbackMap =
            new ConcurrentHashMap<>();

    public LegacyScanApi(@NonNull BluetoothAdapterWrapper adapter) {
        super(adapter);
    }

    @Override
    @Nullable
    public ConcurrentHashMap<ScanSettings2, ScanResultSink> getCallbackMap(int scanType) {
        return callbackMap;
    }

    @NonNull
    private List<ScanSettings2> findSettingsByName(String name) {
        List<ScanSettings2> list = new ArrayList<>();
        for (Map.Entry<ScanSettings2, ScanResultSink> entry : callbackMap.entrySet()) {
            if (entry == null) continue;
            // Matches are collected first, so stopScanByName removes entries only after the search
            // is done.
            if (!entry.getKey().getName().equals(name)) continue;
            list.add(entry.getKey());
        }
        return list;
    }

    @Override
    @NonNull
    public ScanController createController() {
        return new ScanController(this);
    }

    @Override
    public void stopWithError(int scanType, int errorCode) {
        Iterator<Map.Entry<ScanSettings2, ScanResultSink>> iterator =
            callbackMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ScanSettings2, ScanResultSink> entry = iterator.next();
            // Every registered request fails with the platform error code and is removed before
            // the adapter scan stops.
            entry.getValue().onFailed(new BleScanCallBackException(errorCode));
            iterator.remove();
        }
        stopLeScan();
    }

    @Override
    public void stopScanByName(@NonNull String name) {
        List<ScanSettings2> list = findSettingsByName(name);
        if (list.isEmpty()) return;
        for (ScanSettings2 l : list) {
            stopScan(l);
        }
    }

    @Override
    public boolean startScan(ScanSettings2 setting, ScanCallback2 callback) {
        // The adapter scan is started only once, and later requests join the running scan. If
        // starting fails, the caller gets onStart(false) and a BleDisableScanError carrying the
        // adapter status.
        if (!scanning) {
            scanning = adapter.startLeScan(scanCallback);//start scan
        }
        if (!scanning) {
            callback.onStart(false);
            callback.onFailed(new BleDisableScanError(adapter.getStatus(), null));
            return false;
        }
        // Keys are ScanSettings2 objects, so an equal settings is rejected as a repeat while the
        // shared scan keeps running and true is still returned.
        if (callbackMap.containsKey(setting)) {
            callback.onStart(false);
            callback.onFailed(new BleRepetitionScanRequestError());
        } else {
            ScanResultSink sink = ScanCallbackFactory.createCallback(setting, callback,
                timeoutHandler, resultHandler);
            if (sink != null) {
                callbackMap.put(setting, sink);
                scheduleTimeout(setting);
                callback.onStart(true);
            } else if (callbackMap.isEmpty()) {
                stopLeScan();
            }
        }
        return scanning;
    }

    @Override
    @MainThread
    public void stopScan(ScanSettings2 setting) {
        if (callbackMap.size() == 0) {
            return;
        }
        ScanResultSink callback = callbackMap.remove(setting);
        if (callback != null) {
            callback.onFinish();
        }
        // The shared scan stops only once the last request has been removed.
        if (callbackMap.isEmpty()) {
            stopLeScan();
        }
    }

    @Override
    public boolean isScanningByName(@NonNull String tag) {
        boolean result = false;
        // A name counts only while the adapter scan is running.
        if (scanning) {
            for (ScanSettings2 setting : callbackMap.keySet()) {
                if (tag.equals(setting.getName())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private void stopLeScan() {
        adapter.stopLeScan(scanCallback);
        // Drops device messages still queued on the result thread so none reach sinks after the
        // scan stops.
        scanCallback.cancelPending();
        scanning = false;
        recordScanTime();
    }
}
