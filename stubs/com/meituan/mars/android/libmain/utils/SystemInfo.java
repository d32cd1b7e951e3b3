// Stand-in for the mars location SDK's SystemInfo (missing from the tree): the device line written at the head of the location log.
package com.meituan.mars.android.libmain.utils;

import android.os.Build;

public class SystemInfo {
    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " SDK " + Build.VERSION.SDK_INT;
    }
}
