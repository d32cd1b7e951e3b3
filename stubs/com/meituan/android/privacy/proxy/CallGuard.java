// Stand-in for the privacy SDK's CallGuard (missing from the tree): runs a sensitive system call only when every privacy permission id it needs is granted, else returns null.
package com.meituan.android.privacy.proxy;

import android.util.Log;

class CallGuard {
    private static final String TAG = "CallGuard";

    interface Task<T> {
        T call();
    }

    <T> T execute(String api, String tag, String[] permissionIds, Task<T> task) {
        return execute(api, tag, permissionIds, task, false);
    }

    /** 最后一个参数沿用 SDK 的签名, 调用方都传 false */
    <T> T execute(String api, String tag, String[] permissionIds, Task<T> task, boolean unused) {
        if (!PermissionChecker2.checkPermissions(tag, permissionIds)) {
            Log.d(TAG, api + " refused for " + tag);
            return null;
        }
        return task.call();
    }

    <T> T invoke(String api, String tag, String[] permissionIds, Task<T> task) {
        return execute(api, tag, permissionIds, task, false);
    }

    <T> T invoke(String api, String tag, String[] permissionIds, Task<T> task, boolean unused) {
        return execute(api, tag, permissionIds, task, unused);
    }
}
