/*
 * Contract a scan back end fulfils: start and stop scans keyed by ScanSettings2, query or stop
 * them by settings name, and expose the recent scan timestamps it records.
 */
package com.android.scancenter.scan.api;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.setting.ScanSettings2;

import java.util.List;

public interface ScanApi {
    /**
     * @return 是否成功开始扫描
     */
    boolean startScan(ScanSettings2 setting, ScanCallback2 callback);

    @MainThread
    void stopScan(ScanSettings2 setting);

    boolean isScanningByName(@NonNull String tag);

    /**
     *  获取最近5次的扫描时间
     */
    List<Long> getRecentScanTimes();

    /**
     *  通过 name 停止扫描
     */
    void stopScanByName(@NonNull String name);
}
