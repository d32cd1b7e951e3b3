/*
 * Turns a permission request's grant results into one boolean. It records each result and adds
 * each granted permission to the guard's hasSysPermissions cache, stopping at the first denial.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class PermissionResultHandler {
    public static boolean handleResults(Context context, String[] permissions, int[] grantResults, PermissionGuard guard) {
        // A null or empty result array counts as not granted; Android delivers empty arrays when a
        // request is cancelled.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        int length = grantResults.length;
        for (int i = 0; i < length; i++) {
            int result = grantResults[i];
            String permission = permissions[i];
            // The result is recorded before the early return, so a denied permission is still
            // stored, while permissions after it are neither recorded nor cached; for example,
            // results {granted, denied, granted} store the first two and return false.
            recordResult(context, permission, result == PackageManager.PERMISSION_GRANTED);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            guard.hasSysPermissions.add(permissions[i]);
        }
        return true;
    }

    private static void recordResult(Context context, String permission, boolean result) {
        // Stores results only on API 23 to 25, where Sys.hasPermissions reads them back when
        // fromSys is true.
        if (Sys.useSysCheck) {
            PrivacyPreferences.getInstance(context).store.putSysPermission(permission, result);
        }
    }
}
