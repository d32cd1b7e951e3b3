/*
 * Receives the permission name and its integer grant result.
 */
package com.meituan.android.privacy.interfaces;

public interface PermissionCallback {
    /**
     * 第一个参数是permission
     * 第二个参数是授权结果
     */
    void onPermissionResult(String permission, int result);
}
