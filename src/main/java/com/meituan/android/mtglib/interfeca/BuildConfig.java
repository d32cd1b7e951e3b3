package com.meituan.android.mtglib.interfeca;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.meituan.android.mtglib.interfeca";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.4";
}
