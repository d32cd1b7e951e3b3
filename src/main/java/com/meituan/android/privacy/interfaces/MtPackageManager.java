/*
 * Package queries grouped under the privacy category Al, with signatures matching those of
 * android.content.pm.PackageManager.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface MtPackageManager {
    /**
     * Each of the five methods carries the Al annotation. List results are non-null, while the
     * caller and specifics arguments here may be null.
     */
    @PrivacyCategory("Al")
    @NonNull
    List<ResolveInfo> queryIntentActivityOptions(@Nullable ComponentName caller, @Nullable Intent specifics[], @NonNull Intent intent, int flags);

    @PrivacyCategory("Al")
    @NonNull
    List<ResolveInfo> queryIntentActivities(@NonNull Intent intent, int flags);

    @PrivacyCategory("Al")
    @NonNull
    List<PackageInfo> getInstalledPackages(int flags);

    @PrivacyCategory("Al")
    @NonNull
    List<ApplicationInfo> getInstalledApplications(int flags);

    /**
     * May return null, unlike the list queries.
     */
    @PrivacyCategory("Al")
    @Nullable
    Intent getLaunchIntentForPackage(@NonNull String packageName);
}
