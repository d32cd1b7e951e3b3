/*
 * Supplies an IPermissionGuard; the result may be null, so callers check.
 */
package com.meituan.android.privacy.interfaces;

import android.support.annotation.Nullable;

/**
 * 提供IPermissionGuard的入口接口
 */
public interface PermissionGuardProvider {
    @Nullable
    IPermissionGuard getPermissionGuard();
}
