/*
 * Wraps Android's permission APIs for the guard: a granted check backed by a process-wide cache of
 * held permissions, rationale queries through a placeholder FakeActivity, and request forwarding
 * for activities and both fragment types. hasPermissions consults
 * PermissionGuard.Holder.INSTANCE.hasSysPermissions first and adds each permission it confirms, so
 * later checks of that permission skip the lookup. shouldShowRationale returns false until
 * ensureFakeActivity has created the FakeActivity on the main thread, and clears it again if a
 * rationale query throws.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class Sys extends BaseGuard {
    // On API 23-25 the granted state may be read from the stored request results instead of the system
    public static final boolean useSysCheck = Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    /**
     * volatile so that a FakeActivity created on the main thread is seen by rationale checks
     * running on pool threads through checkPermissionAsync.
     */
    private volatile FakeActivity fakeActivity;

    @Keep
    public Sys(@NonNull Context context, @NonNull PermissionGuard guard) {
        super(context, guard);
    }

    /**
     * A negation for a single permission; like hasPermission, it goes through the varargs
     * hasPermissions path.
     */
    public boolean lacksPermission(boolean fromSys, String permission) {
        return !hasPermissions(fromSys, permission);
    }

    public boolean hasPermission(boolean fromSys, String permission) {
        return hasPermissions(fromSys, permission);
    }

    /**
     * Returns true only when every listed permission is held; a null or empty array throws
     * IllegalArgumentException rather than giving a vacuous true.
     */
    public boolean hasPermissions(boolean fromSys, @NonNull String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("permissions cannot be empty");
        } else {
            // Before API 23 permissions are granted at install time, so no runtime check is made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Log.d("Sys", "hasPermissions: API version < M, returning true by default");
                return true;
            } else if (useSysCheck && fromSys) {
                for (String permission : permissions) {
                    if (!PermissionGuard.Holder.INSTANCE.hasSysPermissions.contains(permission)) {
                        boolean granted = PrivacyPreferences.getInstance(context).store.getSysPermission(permission, false);
                        if (!granted) return false;
                        // Entries are only ever added to the cache here, so once cached, a
                        // permission is reported held without another lookup.
                        PermissionGuard.Holder.INSTANCE.hasSysPermissions.add(permission);
                    }
                }
                return true;
            } else {
                // Otherwise each uncached permission is checked live with
                // ContextCompat.checkSelfPermission, and the loop returns false at the first one
                // not granted.
                for (String permission : permissions) {
                    if (!PermissionGuard.Holder.INSTANCE.hasSysPermissions.contains(permission))
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                            return false;
                        } else {
                            PermissionGuard.Holder.INSTANCE.hasSysPermissions.add(permission);
                        }
                }
                return true;
            }
        }
    }

    public boolean shouldShowRationale(String permission) {
        // Without a FakeActivity no rationale can be queried, so the answer is false until
        // ensureFakeActivity has run.
        if (fakeActivity == null) return false;
        try {
            return ActivityCompat.shouldShowRequestPermissionRationale(fakeActivity, permission);
        } catch (Throwable e) {
            e.printStackTrace();
            // Clearing the field makes later calls return false at once, until ensureFakeActivity
            // builds a new FakeActivity.
            fakeActivity = null;
        }
        return false;
    }

    public void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull android.support.v4.app.Fragment fragment, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Creates the FakeActivity once by passing it the stored context; only when that context is
     * null does it fall back to the guard's context.
     */
    @MainThread
    public void ensureFakeActivity() {
        if (fakeActivity == null) {
            Context context = this.context;
            if (context == null) {
                Context applicationContext = guard.getContext(null);
                context = new FakeActivity(applicationContext);
            }
            if (context == null) return;
            fakeActivity = new FakeActivity(context);
        }
    }
}
