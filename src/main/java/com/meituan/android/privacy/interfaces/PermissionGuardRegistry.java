/*
 * Stores the provider from the first register call only, even if that provider is null; the
 * context argument is unused.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.support.annotation.Nullable;

public class PermissionGuardRegistry {

  /**
   * Volatile so the unsynchronized getter sees the provider written under the class lock.
   */
  private static volatile PermissionGuardProvider guardProvider;

  private static boolean initialized;

  public static synchronized void register(@Nullable Context context, PermissionGuardProvider provider) {
    if (initialized) {
      return;
    }
    initialized = true;
    guardProvider = provider;
  }

  static PermissionGuardProvider getGuardProvider() {
    return guardProvider;
  }
}
