/*
 * Passes every ScanCallback2 method unchanged to the wrapped delegate on the thread that called
 * it, and stores a tag string beside it. No call is filtered, reordered or moved to another
 * thread.
 */
package com.android.scancenter.scan.callback;

import android.support.annotation.NonNull;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

/**
 * 封装ScanCallback2回调，所有调用转发给被封装的回调，并附带一个标签。
 */
@Deprecated
public class ScanCallbackWrapper implements ScanCallback2 {

    @NonNull
    private final ScanCallback2 delegate;
    @NonNull
    private final String tag;

    public ScanCallbackWrapper(@NonNull ScanCallback2 delegate, @NonNull String tag) {
        super();
        this.delegate = delegate;
        this.tag = tag;
    }

    /**
     * Lets code that holds only the wrapper reach the real callback it forwards to.
     */
    @NonNull
    public ScanCallback2 getDelegate() {
        return delegate;
    }

    @Override
    public void onFailed(Exception e) {
        delegate.onFailed(e);
    }

    @Override
    public void onFinish(List<BleDevice> results) {
        delegate.onFinish(results);
    }

    @Override
    public void onReceivedResult(@NonNull BleDevice bleDevice) {
        delegate.onReceivedResult(bleDevice);
    }

    @Override
    public void onStart(boolean started) {
        delegate.onStart(started);
    }

    @Override
    public void onThreadReceivedResult(@NonNull BleDevice bleDevice) {
        delegate.onThreadReceivedResult(bleDevice);
    }
}
