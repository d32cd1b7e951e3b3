/*
 * Models the activity-recognition permission as a single-permission Permission2 whose answers
 * depend on the running API level, and delegates to the guard's Sys helper only on API 29 (Q) and
 * above.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.Manifest;
import android.os.Build;
import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class ActivityRecognitionPermission extends Permission2 {
    public ActivityRecognitionPermission(@NonNull PermissionGuard guard, @NonNull String name, @NonNull String groupName) {
        super(guard, name, groupName);
    }

    @Override
    public String[] getManifestPermissions() {
        return new String[]{
                Manifest.permission.ACTIVITY_RECOGNITION
        };
    }

    @Override
    public boolean isAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        // Below Q the permission is never available for a rationale prompt, yet isGranted reports
        // it granted, so callers treat it as already held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        return guard.getSys().shouldShowRationale(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @Override
    public boolean isGranted(boolean fromSys) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        // fromSys is passed through, so Sys chooses between the stored-result lookup and a live
        // system check.
        return guard.getSys().hasPermissions(fromSys, Manifest.permission.ACTIVITY_RECOGNITION);
    }
}
