/*
 * Buffers scan results that arrive on the scanning thread and hands them to onBatchScanResult in
 * batches, ignoring the per-result main-thread callback. flushBuffer ends a scan: it delivers
 * whatever is still buffered, then posts onFinish with an empty list to the main looper.
 * onThreadReceivedResult and flushBuffer share the buffer without locking, so both are expected on
 * the worker thread.
 */
package com.android.scancenter.scan.callback;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.android.scancenter.scan.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量扫描结果回调，结果以{@link BleDevice}列表返回。
 *
 * @see ScanCallback2
 */
public abstract class BatchScanCallback implements ScanCallback2 {
    //批量回调线程的缓存
    private final List<BleDevice> compatBle4Batch = new ArrayList<>();
    /**
     * Batch threshold: the buffer is delivered when it already holds this many devices and another
     * one arrives.
     */
    private static final int MAX_LENGTH = 100;

    /**
     * 单个扫描结果在这里不做处理，请重写
     * {@link #onBatchScanResult(List)} 和 {@link #onFailed(Exception)}。
     */
    @Override
    public final void onReceivedResult(@NonNull BleDevice bleDevice) {

    }

    /**
     * 扫描结束时回调剩余缓存结果，并在主线程通知结束
     */
    @WorkerThread
    public final void flushBuffer() {
        if (compatBle4Batch != null && !compatBle4Batch.isEmpty()) {
            // The buffer list itself is passed and is cleared right after the call, so an
            // implementation must copy any devices it keeps beyond the call.
            onBatchScanResult(compatBle4Batch);
            compatBle4Batch.clear();
        }

        final Handler finishPoster = new Handler(Looper.getMainLooper());
        finishPoster.post(new Runnable() {
            @Override
            public void run() {
                onFinish(new ArrayList<BleDevice>()); // 给使用者 一个结束的节点
            }
        });
    }

    /**
     * 在扫描线程缓存结果，缓存满时批量回调
     *
     * @param bleDevice 单个扫描结果
     */
    @Override
    public final void onThreadReceivedResult(@NonNull BleDevice bleDevice) {
        // Flushing before adding keeps full batches at exactly 100: the 101st device triggers
        // delivery of the first 100 and then starts the next batch.
        if (compatBle4Batch.size() >= MAX_LENGTH) {
            onBatchScanResult(compatBle4Batch);
            compatBle4Batch.clear();
        }
        compatBle4Batch.add(bleDevice);
    }

    /**
     * 在扫描线程回调一批扫描结果
     */
    @WorkerThread
    public abstract void onBatchScanResult(@NonNull final List<BleDevice> results);
}
