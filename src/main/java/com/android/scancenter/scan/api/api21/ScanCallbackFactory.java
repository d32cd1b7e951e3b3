/*
 * Chooses the ScanResultSink for a request by scan type. Every type but 3 gets a
 * DedupScanCallback. Type 3 (batch) gets a ScanResultDispatcher, and only for a BatchScanCallback.
 * A null return means the caller has already received onStart(false) and onFailed.
 */
package com.android.scancenter.scan.api.api21;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.api.AbstractScanApi.ResultHandler;
import com.android.scancenter.scan.api.AbstractScanApi.TimeoutHandler;
import com.android.scancenter.scan.callback.BatchScanCallback;
import com.android.scancenter.scan.callback.DedupScanCallback;
import com.android.scancenter.scan.callback.ScanCallback2;
import com.android.scancenter.scan.callback.ScanResultDispatcher;
import com.android.scancenter.scan.callback.ScanResultSink;
import com.android.scancenter.scan.exception.BleIllegalTypeError;
import com.android.scancenter.scan.setting.ScanSettings2;
import com.android.scancenter.scan.statistics.ScanStatistics;

public class ScanCallbackFactory {

    @Nullable
    private static ScanResultSink createBatchCallback(ScanSettings2 scanSettings,
                                                      ScanCallback2 callback,
                                                      @NonNull TimeoutHandler timeoutHandler,
                                                      ResultHandler handler) {
        // Reports BleIllegalTypeError itself for any callback that is not a BatchScanCallback, so
        // the scan api only has to clean up.
        if (!(callback instanceof BatchScanCallback)) {
            callback.onStart(false);
            callback.onFailed(new BleIllegalTypeError(" batch scan callback ,please use AbsBleBatchScanCallBack "));
            return null;
        }
        // Unlike the dedup callback, the dispatcher also gets the ResultHandler.
        return new ScanResultDispatcher((BatchScanCallback) callback,
            timeoutHandler, scanSettings.getPolicy(), handler);
    }

    @Nullable
    public static ScanResultSink createCallback(ScanSettings2 setting, ScanCallback2 callback,
                                                @NonNull TimeoutHandler timeoutHandler,
                                                ResultHandler resultHandler) {
        // 3: 批量扫描
        if (setting.getMatchNum() != 3) {
            return new DedupScanCallback(callback, timeoutHandler, setting.getPolicy());
        }
        //统计包装的回调需要取出原始回调
        if (callback instanceof ScanStatistics) {
            return createBatchCallback(setting, ((ScanStatistics) callback).getCallback(),
                timeoutHandler, resultHandler);
        }
        return createBatchCallback(setting, callback, timeoutHandler, resultHandler);
    }
}
