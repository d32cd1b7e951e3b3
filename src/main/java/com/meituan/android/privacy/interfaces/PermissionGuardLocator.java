/*
 * Picks the permission guard: the registered provider's guard when a provider exists, otherwise
 * SysPermissionGuard.getInstance().
 */
package com.meituan.android.privacy.interfaces;

import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.def.permission.SysPermissionGuard;

public class PermissionGuardLocator {

  /**
   * 获取 IPermissionGuard 实现
   */
  @Nullable
  public static IPermissionGuard getPermissionGuard() {
    PermissionGuardProvider guardProvider = PermissionGuardRegistry.getGuardProvider();
    if (guardProvider != null) {
      // Returned as is, even null, with no fallback once a provider is registered.
      return guardProvider.getPermissionGuard();
    }
    return SysPermissionGuard.getInstance();
  }
}
