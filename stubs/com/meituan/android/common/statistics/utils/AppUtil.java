// Stand-in for the statistics SDK's AppUtil (not served): page keys and app facts read from the system.
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.NotificationManagerCompat;

public class AppUtil {
    private static final long CONFIG_LIFETIME = 24L * 60 * 60 * 1000;

    /**
     * One key per page object (activity or fragment instance): its class name and identity hash.
     */
    public static String generatePageInfoKey(Object page) {
        if (page == null) {
            return null;
        }
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    public static boolean areNotificationsEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when a time saved at savedTime is more than a day old (or lies in the future).
     */
    public static boolean checkOverdue(long savedTime) {
        long now = System.currentTimeMillis();
        return now < savedTime || now - savedTime > CONFIG_LIFETIME;
    }

    public static String getApplicationName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
