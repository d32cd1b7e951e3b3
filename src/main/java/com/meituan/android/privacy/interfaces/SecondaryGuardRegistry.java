/*
 * Uses the same first-call-wins registration as PermissionGuardRegistry, but holds a
 * PrivacyProvider and takes no Context; a first null registration also sticks.
 */
package com.meituan.android.privacy.interfaces;

/**
 * Holds the PrivacyProvider registered first; later registrations are ignored.
 */
public class SecondaryGuardRegistry {

  private static volatile PrivacyProvider guardProvider;

  private static boolean initialized;

  public static synchronized void register(PrivacyProvider provider) {
    if (initialized) {
      return;
    }
    initialized = true;
    guardProvider = provider;
  }

  static PrivacyProvider getGuardProvider() {
    return guardProvider;
  }
}
