/*
 * Forwards package and intent queries to the context's PackageManager, read once in the
 * constructor. When no context was given, the manager stays null. Each list query then returns an
 * empty list and the launch-intent lookup returns null, so callers see no packages rather than an
 * exception.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.MtPackageManager;

import java.util.Collections;
import java.util.List;

public class PackageManagerDelegate implements MtPackageManager {

    private PackageManager packageManager;

    /**
     * The pkgName argument is not used, and there is no try block, so an exception from
     * getPackageManager propagates out of the constructor.
     */
    public PackageManagerDelegate(Context context, String pkgName) {
        if (context != null) {
            packageManager = context.getPackageManager();
        }
    }

    @NonNull
    @Override
    public List<ApplicationInfo> getInstalledApplications(int flags) {
        if (packageManager == null) {
            // Collections.emptyList is immutable, so a caller that adds to this result throws
            // UnsupportedOperationException whenever the manager is missing.
            return Collections.emptyList();
        }
        return packageManager.getInstalledApplications(flags);
    }

    @NonNull
    @Override
    public List<PackageInfo> getInstalledPackages(int flags) {
        if (packageManager == null) {
            return Collections.emptyList();
        }
        return packageManager.getInstalledPackages(flags);
    }

    @Nullable
    @Override
    public Intent getLaunchIntentForPackage(@NonNull String packageName) {
        if (packageManager == null) {
            return null;
        }
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    @NonNull
    @Override
    public List<ResolveInfo> queryIntentActivities(@NonNull Intent intent, int flags) {
        if (packageManager == null) {
            return Collections.emptyList();
        }
        return packageManager.queryIntentActivities(intent, flags);
    }

    @NonNull
    @Override
    public List<ResolveInfo> queryIntentActivityOptions(@Nullable ComponentName callerComponent, @Nullable Intent[] specifics,
                                                        @NonNull Intent intent, int flags) {
        if (packageManager == null) {
            return Collections.emptyList();
        }
        return packageManager.queryIntentActivityOptions(callerComponent, specifics, intent, flags);
    }
}
