/*
 * Represents a permission backed by a list of manifest permissions. It is available when any of
 * them would show a rationale, and granted only when Sys reports all of them held.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import java.util.List;

public class MultiPermission extends Permission2 {
    @NonNull
    private final List<String> permissions;

    public MultiPermission(@NonNull PermissionGuard guard, @NonNull String name, @NonNull String groupName, @NonNull List<String> permissions) {
        super(guard, name, groupName);
        this.permissions = permissions;
    }

    @Override
    public String[] getManifestPermissions() {
        // Builds a new array from the list on each call; an empty list yields an empty array,
        // which Sys.hasPermissions rejects with IllegalArgumentException when isGranted passes it
        // on.
        return permissions.toArray(new String[0]);
    }

    @Override
    public boolean isAvailable() {
        // Stops at the first permission whose rationale check is true; an empty list gives false.
        for (String permission : permissions) {
            if (guard.getSys().shouldShowRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isGranted(boolean fromSys) {
        return guard.getSys().hasPermissions(fromSys, getManifestPermissions());
    }
}
