/*
 * Static facade over one scan controller, built lazily from the default scan API, plus a
 * process-wide StatisticsProvider slot that callers set and read.
 */
package com.android.scancenter;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.ScanController;
import com.android.scancenter.scan.api.AbstractScanApi;
import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.setting.ScanSettings2;
import com.android.scancenter.scan.statistics.StatisticsProvider;

public class ScanCenter {

    @Nullable
    private static StatisticsProvider statistics;

    // 延迟创建的扫描控制器
    private static class ScannerHolder {
        /**
         * Holder-class idiom: the JVM initialises ScannerHolder, and so builds the controller,
         * only on the first call that touches it, and only once.
         */
        static final ScanController scanner = AbstractScanApi
                .createDefault()
                .createController();
    }

    @MainThread
    public static void startScan(final ScanSettings2 settings) {
        ScannerHolder.scanner.stopScan(settings);
    }

    @MainThread
    public static void stopScan(String scanName) {
        ScannerHolder.scanner.stopScanByName(scanName);
    }

    @MainThread
    public static void init(@NonNull Context context, ScanSettings2 settings
            , ScanCallback2 callback2) {
        ScannerHolder.scanner.startScan(context, settings, callback2);
    }

    @MainThread
    public static void setStatistics(StatisticsProvider statistics) {
        // Replaces any earlier provider; null clears it, and getStatistics returns null until one
        // is set.
        ScanCenter.statistics = statistics;
    }

    public static boolean isRunning(@NonNull String name) {
        // Unlike the other entry points this one carries no @MainThread annotation.
        return ScannerHolder.scanner.isScanningByName(name);
    }

    @Nullable
    public static StatisticsProvider getStatistics() {
        return statistics;
    }
}
