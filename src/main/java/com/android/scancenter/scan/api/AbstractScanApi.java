/*
 * Shared base for the platform scan back ends, and the place that picks the subclass for the
 * running API level. A TimeoutHandler on the main looper stops a settings' scan when its filter
 * timeout fires. A ResultHandler on its own HandlerThread takes messages posted by platform
 * callbacks: what 0 for one device, 1 for a failure, 16 for a batch. It fans them out to the
 * ScanResultSink map the subclass returns for the scan type in arg1. Subclasses call
 * recordScanTime to keep the last few scan-stop times.
 */
package com.android.scancenter.scan.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.ScanCenter;
import com.android.scancenter.scan.ScanController;
import com.android.scancenter.scan.api.api18.LegacyScanApi;
import com.android.scancenter.scan.api.api21.LollipopScanApi;
import com.android.scancenter.scan.callback.ScanResultSink;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.fliter.FilterResult;
import com.android.scancenter.scan.setting.ScanSettings2;
import com.android.scancenter.scan.util.BluetoothAdapterWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractScanApi implements ScanApi {
    protected BluetoothAdapterWrapper adapter;
    public static final int MAX_RECENT_SCANS = 5;
    @NonNull
    protected ResultHandler resultHandler;
    /**
     * Holds at most MAX_RECENT_SCANS elapsedRealtime values, oldest first.
     */
    private final List<Long> recentScanTimes = new ArrayList<>(MAX_RECENT_SCANS);
    protected TimeoutHandler timeoutHandler;

    public AbstractScanApi(BluetoothAdapterWrapper adapter) {
        this.adapter = adapter;
        this.timeoutHandler = new TimeoutHandler(this);
        // Each instance starts its own HandlerThread, so dispatch and stopWithError run off the
        // main thread.
        HandlerThread resultThread =
            new HandlerThread(AbstractScanApi.class.getSimpleName());
        resultThread.start();
        resultHandler = new ResultHandler(resultThread.getLooper(), this);
    }

    public static AbstractScanApi createDefault() {
        BluetoothAdapterWrapper adapterWrapper =
            new BluetoothAdapterWrapper(BluetoothAdapter.getDefaultAdapter());
        return createForAdapter(adapterWrapper);
    }

    /**
     * Only a positive filter timeout schedules a stop, and zero or negative leaves the scan
     * running until stopped. The delay is in milliseconds, and msg.obj carries the settings so
     * TimeoutHandler knows which scan to stop.
     */
    protected void scheduleTimeout(ScanSettings2 settings) {
        //scan by user setting
        if (settings.getFilter().getTimeout() > 0) {
            Message msg = Message.obtain();
            // 2: 超时停止扫描
            msg.what = 2;
            msg.obj = settings;
            timeoutHandler.sendMessageDelayed(msg, settings.getFilter().getTimeout());
        }
    }

    protected void recordScanTime() {
        // With five times already stored, the one at index 0 is dropped first, so a sixth call
        // leaves five entries with the newest last.
        if (recentScanTimes.size() >= MAX_RECENT_SCANS) {
            this.recentScanTimes.remove(0);
        }
        recentScanTimes.add(SystemClock.elapsedRealtime());
    }

    @Nullable
    protected abstract ConcurrentHashMap<ScanSettings2, ScanResultSink> getCallbackMap(int scanType);

    public static AbstractScanApi createForAdapter(BluetoothAdapterWrapper adapterWrapper) {
        // API 21 and up get the ScanCallback-based LollipopScanApi, older devices the
        // LeScanCallback-based LegacyScanApi.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
            new LollipopScanApi(adapterWrapper) : new LegacyScanApi(adapterWrapper);
    }

    public abstract void stopWithError(int scanType, int errorCode);

    public abstract ScanController createController();

    private void dispatchDevice(int scanType, BleDevice result) {
        ConcurrentHashMap<ScanSettings2, ScanResultSink> callbackMap = getCallbackMap(scanType);
        if (callbackMap == null) return;
        for (Map.Entry<ScanSettings2, ScanResultSink> entry : callbackMap.entrySet()) {
            // On API 26+, a policy mode below 6 acts as a bit mask against the device's connect
            // mode. Mode 2 with a device mode of 3 gives 2 & 3 = 2 and is delivered; with a device
            // mode of 1 it gives 0 and is skipped. Mode 6 or above, or an older API, delivers to
            // every entry.
            int connectMode = entry.getKey().getPolicy().getMode();
            if (connectMode < 6 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if ((connectMode & result.getConnectMode()) != 0) {
                    deliverDevice(result, entry);
                }
            } else {
                deliverDevice(result, entry);
            }
        }
    }

    private void deliverDevice(BleDevice result, Map.Entry<ScanSettings2, ScanResultSink> entry) {
        ScanSettings2 scanSettings = entry.getKey();
        // Each settings' matcher decides for its own sink, and a null FilterResult drops the
        // device for that sink only. When the result's flag is set, ScanCenter.startScan is called
        // again with the same settings after the sink has the device.
        FilterResult<BleDevice> filterResult =
            scanSettings.getFilter().getMatcher().accept(result);
        if (filterResult != null) {
            entry.getValue().onResult(result);
            if (filterResult.isFlag()) {
                ScanCenter.startScan(scanSettings);
            }
        }
    }

    /**
     * Every registered sink of the scan type receives the same whole batch list; no per-settings
     * filtering happens here.
     */
    private void dispatchBatchResults(int scanType, @NonNull List<ScanResult> resultList) {
        ConcurrentHashMap<ScanSettings2, ScanResultSink> scanSettingMap = getCallbackMap(scanType);
        if (scanSettingMap == null) {
            return;
        }
        for (Map.Entry<ScanSettings2, ScanResultSink> scanEntry : scanSettingMap.entrySet()) {
            scanEntry.getValue().onBatchResult(resultList);
        }
    }

    @Override
    public List<Long> getRecentScanTimes() {
        // Returns the field itself, so callers see later additions and removals.
        return recentScanTimes;
    }

    public static class TimeoutHandler extends Handler {
        private final WeakReference<ScanApi> apiReference;

        public TimeoutHandler(@NonNull ScanApi scanApi) {
            super(Looper.getMainLooper());
            this.apiReference = new WeakReference<>(scanApi);
        }

        @Override
        public void handleMessage(Message msg) {
            ScanApi scanApi = apiReference.get();
            if (scanApi == null) {
                return;
            }
            switch (msg.what) {
                // 超时停止扫描
                case 2:
                    ScanSettings2 scanSettings = (ScanSettings2) msg.obj;
                    if (scanSettings == null) {
                        return;
                    }
                    scanApi.stopScan(scanSettings);
                    break;
                default:
                    break;
            }
        }
    }

    public static final class ResultHandler extends Handler {
        private final WeakReference<AbstractScanApi> apiReference;

        public ResultHandler(Looper looper, AbstractScanApi scanApi) {
            super(looper);
            this.apiReference = new WeakReference<>(scanApi);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the api is collected, or with a null payload, are
            // dropped. arg1 carries the scan type in every case, and arg2 carries the platform
            // error code for failures.
            AbstractScanApi scanApi = apiReference.get();
            if (scanApi == null) {
                return;
            }
            switch (msg.what) {
                // 单个设备结果
                case 0:
                    BleDevice result = (BleDevice) msg.obj;
                    if (result == null) {
                        return;
                    }
                    scanApi.dispatchDevice(msg.arg1, result);
                    break;
                // 扫描失败
                case 1:
                    scanApi.stopWithError(msg.arg1, msg.arg2);
                    break;
                // 批量扫描结果
                case 16:
                    List<ScanResult> resultList = (List<ScanResult>) msg.obj;
                    if (resultList == null) {
                        return;
                    }
                    scanApi.dispatchBatchResults(msg.arg1, resultList);
                    break;
                default:
                    break;
            }
        }
    }

}
