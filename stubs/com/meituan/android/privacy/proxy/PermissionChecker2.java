// Stand-in for the privacy SDK's PermissionChecker2 (missing from the tree): asks the permission guard in force (PermissionGuardLocator) whether a privacy permission id is granted.
package com.meituan.android.privacy.proxy;

import android.content.Context;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionGuardLocator;

class PermissionChecker2 {

    /** 结果码大于 0 表示已授权; 没有 Context 时拒绝 */
    static boolean checkPermission(String permissionId, String tag) {
        IPermissionGuard guard = PermissionGuardLocator.getPermissionGuard();
        if (guard == null) {
            return false;
        }
        Context context = PermissionGuard.Holder.INSTANCE.getContext(null);
        // 隐私 SDK 尚未拿到 Context 时一律拒绝
        if (context == null) {
            return false;
        }
        return guard.checkPermission(context, permissionId, tag) > 0;
    }

    static boolean checkPermissions(String tag, String[] permissionIds) {
        if (permissionIds == null) {
            return true;
        }
        for (String id : permissionIds) {
            if (!checkPermission(id, tag)) {
                return false;
            }
        }
        return true;
    }

    static boolean check(String permissionId, String tag) {
        return checkPermission(permissionId, tag);
    }

    static boolean isAllowed(String permissionId, String tag) {
        return checkPermission(permissionId, tag);
    }
}
