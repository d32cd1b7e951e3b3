/*
 * Defines a permission that needs no system grant: it is always granted, never available for a
 * rationale, and has no manifest permissions.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class UnrestrictedPermission extends Permission2 {
    public UnrestrictedPermission(@NonNull PermissionGuard guard, @NonNull String name, @NonNull String groupName) {
        super(guard, name, groupName);
    }

    @Override
    public boolean isGranted(boolean fromSys) {
        return true;
    }

    @Override
    public String[] getManifestPermissions() {
        // checkPermission tests for null before calling isGranted, so returning null rather than
        // an empty array is what yields 2 there.
        return null;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
