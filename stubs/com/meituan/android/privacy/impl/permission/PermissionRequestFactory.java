// Stand-in for the privacy SDK's PermissionRequestFactory (missing from the tree): the config-driven request handler is not available, so the request in force is the system one, SysPermissionGuard.
package com.meituan.android.privacy.impl.permission;

import com.meituan.android.privacy.interfaces.def.permission.PermissionRequestHandler;
import com.meituan.android.privacy.interfaces.def.permission.SysPermissionGuard;

class PermissionRequestFactory {
    static PermissionRequestHandler getCurrentRequest() {
        return SysPermissionGuard.getInstance();
    }
}
