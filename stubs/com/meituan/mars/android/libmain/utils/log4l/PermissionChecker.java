// Stand-in for the mars location SDK's log PermissionChecker (missing from the tree): whether the app may write the log to external storage.
package com.meituan.mars.android.libmain.utils.log4l;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean check() {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
