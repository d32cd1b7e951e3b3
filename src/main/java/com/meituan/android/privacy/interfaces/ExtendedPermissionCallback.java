package com.meituan.android.privacy.interfaces;

/**
 * 扩展权限回调接口
 */
public interface ExtendedPermissionCallback extends PermissionCallback {
}
