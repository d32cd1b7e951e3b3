/*
 * Behaves like PermissionCallbackWrapper, recording, reporting and then forwarding each result,
 * while also being typed as an ExtendedPermissionCallback for callers that check for that type.
 */
package com.meituan.android.privacy.impl.permission;

import com.meituan.android.privacy.interfaces.ExtendedPermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.monitor.MonitorData;

class MonitoredPermissionCallbackWrapper extends PermissionCallbackWrapper implements ExtendedPermissionCallback {

    public MonitoredPermissionCallbackWrapper(PermissionCallback delegate, MonitorData monitor) {
        super(delegate, monitor);
    }
}
