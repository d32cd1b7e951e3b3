/*
 * Holds fixed build constants for this library: release build type, debug off, version code 5, and
 * an empty flavor and version name.
 */
package com.meituan.ai.speech.base;

/**
 * The build configuration.
 */
public final class BuildInfo {
    public static final String LIBRARY_PACKAGE_NAME = "com.meituan.ai.speech.base";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "";

    public static final String VERSION_NAME = "";

    public static final int VERSION_CODE = 5;
}
