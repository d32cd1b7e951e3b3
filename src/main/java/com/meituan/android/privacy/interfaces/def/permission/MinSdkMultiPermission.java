/*
 * Narrows MultiPermission by an API threshold set through the chainable setMinSdk, gating the
 * availability and granted checks on the running SDK before deferring to the parent checks.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.os.Build;
import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import java.util.List;

public class MinSdkMultiPermission extends MultiPermission {
    /**
     * Defaults to 0, so until setMinSdk is called every API level passes both gates.
     */
    private int minSdk = 0;

    public MinSdkMultiPermission(@NonNull PermissionGuard guard, @NonNull String name, @NonNull String groupName, @NonNull List<String> permissions) {
        super(guard, name, groupName, permissions);
    }

    public MinSdkMultiPermission setMinSdk(int minSdk) {
        this.minSdk = minSdk;
        return this;
    }

    @Override
    public boolean isAvailable() {
        return Build.VERSION.SDK_INT > minSdk && super.isAvailable();
    }

    public boolean isSdkSupported() {
        return Build.VERSION.SDK_INT > minSdk;
    }

    @Override
    public boolean isGranted(boolean fromSys) {
        // Uses >= where isAvailable and isSdkSupported use >; with minSdk 29 on API 29, this can
        // report granted while those two return false.
        return Build.VERSION.SDK_INT >= minSdk && super.isGranted(fromSys);
    }
}
