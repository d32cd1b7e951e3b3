package com.sankuai.titans.config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String PACKAGE_NAME = "com.sankuai.titans.config";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "20.5.2";
  public static final String LIBRARY_VERSION = "1.0.1";
  public static final String LIBRARY_NAME = "titans-config";
  public static final String HOST_APP_PACKAGE = "com.meituan.android.knb";
  public static final String TITANS_VERSION = "20.5.2";
}
