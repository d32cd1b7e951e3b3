/*
 * Wraps a PermissionCallback so each permission result is first written into the shared
 * MonitorData and reported through MonitorReporter before the original callback sees it.
 */
package com.meituan.android.privacy.impl.permission;

import com.meituan.android.privacy.impl.MonitorReporter;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.monitor.MonitorData;

/**
 * PermissionCallback的包装类
 */
class PermissionCallbackWrapper implements PermissionCallback {
    public PermissionCallback delegate;
    public MonitorData monitor;

    public PermissionCallbackWrapper(PermissionCallback delegate, MonitorData monitor) {
        this.delegate = delegate;
        this.monitor = monitor;
    }

    @Override
    public void onPermissionResult(String pmName, int granted) {
        // Reporting happens before the delegate runs, so the monitor record is sent even if the
        // delegate later throws.
        monitor.result = granted;
        MonitorReporter.report(monitor);
        delegate.onPermissionResult(pmName, granted);
    }
}
