/*
 * Limits how often scans start. On Android 7.0+ it refuses when the scan API holds five or more
 * recorded start times and the entry at index 0 is less than 30 seconds old. When allowed, it
 * starts the scan itself on the main thread and only then runs the remaining checkers, so later
 * failures are reported after the start was requested. When refused, it sends onStart(false) and a
 * BleScanTooFrequentException carrying the milliseconds since that entry.
 */
package com.android.scancenter.scan.chain;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.api.ScanApi;
import com.android.scancenter.scan.exception.BleScanTooFrequentException;
import com.android.scancenter.scan.util.SystemUtils;

import java.util.List;

/**
 * 扫描条件频率检查
 */
public class ScanFrequencyChecker implements ScanChecker {
    static final long WINDOW_MILLIS = 30 * 1000;
    private final ScanApi scanApi;

    public ScanFrequencyChecker(ScanApi api) {
        this.scanApi = api;

    }

    @Override
    public boolean check(@NonNull final ChainContext context) {
        if (!isTooFrequent()) {
            // start the scan, then proceed to check other preconditions
            if (SystemUtils.isMainThread()) {
                scanApi.startScan(context.getSetting(), context.getCallback());
            } else {
                // Off the main thread the start is posted to the main looper, and proceed runs
                // without waiting for it, so later checkers may run before the scan actually
                // starts.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scanApi.startScan(context.getSetting(), context.getCallback());
                    }
                });
            }

            return context.proceed();
        } else {
            // report error
            context.getCallback().onStart(false);
            context.getCallback().onFailed(
                    new BleScanTooFrequentException(SystemClock.elapsedRealtime() - (Long) scanApi.getRecentScanTimes().get(0))
            );
            return false;
        }
    }

    private static final int MAX_COUNT = 5;

    /**
     * Util function to check whether a scan start is too frequent (5 or more times in 30 seconds, Android 7.0+)
     */
    synchronized boolean isTooFrequent() {
        // Below Android 7.0, scan starts are never limited.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<Long> recentTimes = scanApi.getRecentScanTimes();
            if (recentTimes.size() < MAX_COUNT) {
                return false;
            }
            long latestTime = SystemClock.elapsedRealtime();
            long oldestTime = recentTimes.get(0);
            // Example: with five recorded times and the first one 12000 ms before now, 12000 is
            // under 30000, so the start is refused; at 31000 ms it would be allowed.
            return latestTime - oldestTime < WINDOW_MILLIS;
        } else {
            return false;
        }

    }
}
