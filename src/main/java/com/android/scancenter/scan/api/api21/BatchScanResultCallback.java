/*
 * Platform ScanCallback for one scan type, created per type by LollipopScanApi. Batch results,
 * failures and single results become ResultHandler messages 16, 1 and 0, each tagged with its scan
 * type in arg1. Repeated batches are dropped, and so are single results whose advertising flags do
 * not equal ADV_FLAGS_LE_GENERAL_NO_BREDR.
 */
package com.android.scancenter.scan.api.api21;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BatchScanResultCallback extends ScanCallback {

    private static final int MSG_SCAN_FAILED = 1;

    /**
     * Last batch forwarded, kept only to spot a repeated delivery.
     */
    private List<ScanResult> lastBatch;

    private final int scanType;

    private static final int MSG_STOP_SCAN = 2;
    private static final int ADV_FLAG_NO_BREDR = 0x04;
    private static final int ADV_FLAGS_LE_GENERAL_NO_BREDR = (0x02 | ADV_FLAG_NO_BREDR);

    private final Handler handler;

    public BatchScanResultCallback(int scanType, Handler handler) {
        this.scanType = scanType;
        this.handler = handler;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> scanResults) {

        if (scanResults == null || scanResults.isEmpty()) return;

        // A batch counts as a repeat when it has the same size and the same first timestamp as the
        // last one. Four results starting at time T after four starting at T are dropped; five
        // results, or a different first time, are sent.
        if (lastBatch != null
            && lastBatch.size() == scanResults.size()
            && lastBatch.get(0).getTimestampNanos() == scanResults.get(0).getTimestampNanos()) {
            return;
        }

        lastBatch = scanResults;

        Message msg = handler.obtainMessage();
        // 16: 批量扫描结果
        msg.what = 16;
        msg.obj = scanResults;
        msg.arg1 = scanType;

        handler.sendMessage(msg);
    }

    @Override
    public void onScanFailed(int errorCode) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_SCAN_FAILED;
        msg.arg2 = errorCode;
        msg.arg1 = scanType;
        handler.sendMessage(msg);
    }

    @Override
    public void onScanResult(int callbackType, @Nullable ScanResult result) {
        if (result == null) {
            return;
        }
        // A missing scan record gives -1, which never equals the required value 0x06 (0x02 |
        // 0x04), so such results are dropped.
        int advType = result.getScanRecord() == null ? -1 :
            result.getScanRecord().getAdvertiseFlags();

        if (advType == ADV_FLAGS_LE_GENERAL_NO_BREDR) {
            Message msg = handler.obtainMessage();
            // 0: 单个设备结果
            msg.what = 0;
            byte[] scanRecord = result.getScanRecord() == null ? null :
                result.getScanRecord().getBytes();
            BleDevice device =
                new BleDevice(result.getDevice(),
                    result.getRssi(),
                    scanRecord,
                    result.getTimestampNanos());
            if (result.getScanRecord() != null) {
                device.setServiceUUIDs(result.getScanRecord().getServiceUuids());
            }
            device.setFlag(advType);
            // Legacy, secondary PHY and connectable are read only from API 26, where ScanResult
            // provides them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                device.setLegacy(result.isLegacy());
                device.setSecondaryPhy(result.getSecondaryPhy());
                device.setConnectable(result.isConnectable());
            }
            msg.obj = device;
            msg.arg1 = scanType;
            handler.sendMessage(msg);
        }
    }
}
