/*
 * Global mutable flags for A/B comparison and debug, readable anywhere.
 */
package com.meituan.android.common.locate.platform.abtest;

public class LocateABSwitch {

    // AB测试开关，mIsCompare 默认false
    public static boolean mIsCompare = false;
    // 调试开关
    public static boolean enableDebugOpen = true;
}
