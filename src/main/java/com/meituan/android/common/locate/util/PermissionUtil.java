/*
 * Answers runtime-permission questions for location, phone and SMS access by passing permission
 * arrays to LocationUtils.checkPermissions. Every check returns false for a null Context before
 * delegating, so callers need no null guard of their own.
 */
package com.meituan.android.common.locate.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;

public class PermissionUtil {

    public static boolean hasCoarsePermission(Context context) {

        if (context == null) {
            return false;
        }

        boolean hasPermission = LocationUtils.checkPermissions(context, PermissionConst.COARSE_PERMS);
        return hasPermission;
    }

    public static boolean hasFinePermission(android.content.Context context) {

        if (context == null) {
            return false;
        }

        boolean hasPermission = LocationUtils.checkPermissions(context, PermissionConst.FINE_PERMS);
        return hasPermission;
    }

    /**
     * Checks the fine-location set first and falls back to the coarse set only if that fails, so
     * either grant is enough to return true.
     */
    public static boolean hasLocationPermission(Context context) {

        if (context == null) {
            return false;
        }
        boolean hasLocationPermission = false;
        hasLocationPermission = LocationUtils.checkPermissions(context, PermissionConst.FINE_PERMS);
        if (hasLocationPermission) {
            return true;
        }
        hasLocationPermission = LocationUtils.checkPermissions(context, PermissionConst.COARSE_PERMS);
        return hasLocationPermission;
    }

    /**
     * From Android Q on, only ACCESS_FINE_LOCATION counts, so a coarse-only grant returns false
     * there; below Q the fine-or-coarse rule of hasLocationPermission applies.
     */
    public static boolean hasLocationPermissionForAndroidQ(Context context) {

        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasLocationPermission(context);
        } else {
            boolean hasLocationPermission = LocationUtils.checkPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return hasLocationPermission;
        }
    }

    /**
     * READ_PHONE_NUMBERS is checked on its own here, separately from the READ_PHONE_STATE check in
     * hasReadPhoneStatePermission.
     */
    public static boolean hasReadPhoneNumberPermission(Context context) {

        if (context == null) {
            return false;
        }

        boolean hasReadPhoneNumberPermission = LocationUtils.checkPermissions(context, new String[]{Manifest.permission.READ_PHONE_NUMBERS});
        return hasReadPhoneNumberPermission;
    }

    public static boolean hasReadPhoneStatePermission(Context context) {

        if (context == null) {
            return false;
        }

        boolean hasReadPhonePermission = LocationUtils.checkPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE});
        return hasReadPhonePermission;
    }

    public static boolean hasReadSMSPermission(Context context) {

        if (context == null) {
            return false;
        }

        boolean hasReadSMSPermission = LocationUtils.checkPermissions(context, new String[]{Manifest.permission.READ_SMS});
        return hasReadSMSPermission;
    }
}
