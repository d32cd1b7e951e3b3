/*
 * Starts and stops scans on a ScanApi. A start request first goes through a fixed chain of checks:
 * Bluetooth permission, Bluetooth enabled, location permission, GPS, batch support and scan
 * frequency. The chain is handed to ScanChain at index 0 with a statistics-wrapped callback. Any
 * exception thrown along the way becomes an onFailed call on the caller's callback. Stop requests
 * and name queries go straight to the ScanApi.
 */
package com.android.scancenter.scan;

import android.content.Context;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.android.scancenter.ScanCenter;
import com.android.scancenter.scan.api.ScanApi;
import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.chain.BatchSupportChecker;
import com.android.scancenter.scan.chain.BluetoothEnabledChecker;
import com.android.scancenter.scan.chain.BluetoothPermissionChecker;
import com.android.scancenter.scan.chain.GpsEnabledChecker;
import com.android.scancenter.scan.chain.LocationPermissionChecker;
import com.android.scancenter.scan.chain.ScanChain;
import com.android.scancenter.scan.chain.ScanChecker;
import com.android.scancenter.scan.chain.ScanFrequencyChecker;
import com.android.scancenter.scan.exception.BleAndroidSPermissionException;
import com.android.scancenter.scan.exception.BleOtherException;
import com.android.scancenter.scan.setting.ScanSettings2;
import com.android.scancenter.scan.statistics.ScanStatistics;
import com.android.scancenter.scan.statistics.StatisticsFactory;
import com.android.scancenter.scan.statistics.StatisticsProvider;

import java.util.Arrays;
import java.util.List;

/**
 * 扫描控制类
 */
public class ScanController {

    /**
     * 扫描处理类
     */
    private final ScanApi scanApi;

    /**
     * 超时时间
     */
    private final int scanTimeout = 30;

    /**
     * 扫描前依次执行的检查链
     */
    private final List<ScanChecker> chainHandlers;

    /**
     * 统计拦截器
     */
    private final StatisticsProvider statisticsProvider = new StatisticsFactory();

    public ScanController(ScanApi scanApi) {
        this.scanApi = scanApi;
        // The order of this list is the order handed to ScanChain; ScanFrequencyChecker receives
        // the same ScanApi this controller drives.
        chainHandlers = Arrays.asList(new BluetoothPermissionChecker(),
            new BluetoothEnabledChecker(), new LocationPermissionChecker(),
            new GpsEnabledChecker(), new BatchSupportChecker(), new ScanFrequencyChecker(scanApi));
    }

    @MainThread
    public void startScan(@NonNull Context context, ScanSettings2 setting, ScanCallback2 callback) {
        try {

            // createStatistics runs inside the try, so a null setting fails there with a
            // NullPointerException and is reported through callback.onFailed instead of escaping.
            new ScanChain(0, chainHandlers, context,
                createStatistics(setting, callback), setting).proceed();
        } catch (Exception e) {

            // Every exception from the chain is reported the same way except for its type: above
            // API 30 it becomes BleAndroidSPermissionException, otherwise BleOtherException;
            // appending "" turns a null message into the text "null".
            if (android.os.Build.VERSION.SDK_INT > 30)
                callback.onFailed(new BleAndroidSPermissionException(e.getMessage() + ""));
            else callback.onFailed(new BleOtherException(e.getMessage() + ""));
        }
    }

    /**
     * 用名字来停止扫描
     */
    @MainThread
    public void stopScanByName(String name) {
        scanApi.stopScanByName(name);
    }

    /**
     * 优先使用全局注册的统计提供者，没有时使用默认的
     */
    private ScanStatistics createStatistics(ScanSettings2 settings, ScanCallback2 callback) {
        // A provider registered globally through ScanCenter wins, and the local StatisticsFactory
        // is used only when none is set; both receive the settings name and the caller's callback.
        StatisticsProvider statistics = ScanCenter.getStatistics();
        if (statistics == null) {
            return statisticsProvider.create(settings.getName(), callback);
        }
        return statistics.create(settings.getName(), callback);
    }

    @MainThread
    public void stopScan(ScanSettings2 setting) {
        scanApi.stopScan(setting);
    }

    /**
     * 判断 当前 tag 是否正在扫描，用于校验是否重复
     *
     * @param tag 校验是否在scanning中
     */
    public boolean isScanningByName(@NonNull String tag) {
        return scanApi.isScanningByName(tag);
    }
}
