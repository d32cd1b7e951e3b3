// Stand-in for the mars location SDK's ContextInfo (missing from the tree): the app and device line written at the head of the location log.
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.mars.android.libmain.utils.SystemInfo;

public class ContextInfo {
    private final Context context;

    public ContextInfo(Context context) {
        this.context = context;
    }

    public String getInfo() {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignored) {
        }
        return context.getPackageName() + " " + version + " " + SystemInfo.getInfo();
    }
}
