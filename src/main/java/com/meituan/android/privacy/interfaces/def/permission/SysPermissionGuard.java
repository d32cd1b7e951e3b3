/*
 * Implements the guard and request-handler interfaces directly on Android's system permission
 * state, as a lazily created singleton built on PermissionGuard.Holder.INSTANCE. Checks look up
 * the named Permission2 definition through the guard and map its granted and availability answers
 * to integer result codes, and async checks run the same logic on a Jarvis pool thread. Requests
 * pass from requestPermission to requestPermissionFromActivity, which on API 23 and above hands
 * off to PermissionResultFrg with this object as handler. Results reach callers through
 * notifyCallback, and the privacy-mode methods report the mode as off.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.AllowanceChecker;
import com.meituan.android.privacy.interfaces.ExtendedPermissionCallback;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.def.permission.ui.PermissionResultFrg;

public class SysPermissionGuard implements IPermissionGuard, PermissionRequestHandler {
    private final PermissionGuard guard;
    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread reading a
     * non-null instance also sees its constructed guard field.
     */
    private volatile static SysPermissionGuard instance = null;
    /**
     * Static, so one callback is shared by every user of the singleton, and each setCallback
     * replaces the previous one.
     */
    private volatile static PermissionCallback callback;

    private SysPermissionGuard() {
        guard = PermissionGuard.Holder.INSTANCE;
    }

    public static SysPermissionGuard getInstance() {
        if (instance == null) {
            synchronized (SysPermissionGuard.class) {
                if (instance == null) {
                    instance = new SysPermissionGuard();
                }
            }
        }
        return instance;
    }

    @Override
    public void setCallback(PermissionCallback callback) {
        SysPermissionGuard.callback = callback;
    }

    @Override
    public int checkPermission(@Nullable Context context, String permission, String businessId) {
        // The returned context is discarded here.
        guard.getContext(context);
        Permission2 p = guard.getPermission(permission);
        // An unknown permission name returns -8 before any check is made.
        if (p == null) {
            return -8;
        }
        // A definition without manifest permissions, such as UnrestrictedPermission, returns 2,
        // the same code as a granted permission.
        if (p.getManifestPermissions() == null) {
            return 2;
        }
        // check-only requests report the granted state with their own result codes
        if ("__checkOnly".equals(businessId)) {
            // Both branches pass fromSys as false, so they use the cache or a live system check,
            // never the stored results. With "__checkOnly", a granted permission gives -13 and a
            // denied one -14; any other businessId gives 2 when granted, otherwise -7 when a
            // rationale would show and -4 when it would not.
            return p.isGranted(false) ? -13 : -14;
        } else if (p.isGranted(false)) {
            return 2;
        } else {
            return p.isAvailable() ? -7 : -4;
        }
    }

    @Override
    public void checkPermissionAsync(@Nullable Context context, final String permission, final String businessId, @NonNull final PermissionCallback callback) {
        // The check runs on a pool thread and reports with retry -1, so notifyCallback decides
        // whether delivery must be moved to the main thread.
        com.sankuai.android.jarvis.Jarvis.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int result = checkPermission(context, permission, businessId);
                notifyCallback(businessId, permission, callback, result, -1);
            }
        });
    }

    @Override
    public void requestPermission(@NonNull Activity activity, String permission, String businessId, PermissionCallback callback) {
        guard.getContext(activity);
        Permission2 p = guard.getPermission(permission);
        if (p == null) {
            // Unknown permissions are reported with -8 through the callback, and no request is
            // started.
            notifyCallback(businessId, permission, callback, -8, -1);
            return;
        }
        // The feature tag "sys" is passed along, but requestPermissionFromActivity does not read
        // it.
        requestPermissionFromActivity(activity, permission, businessId, callback, "sys");
    }

    @Override
    public PermissionCallback getCallback() {
        return callback;
    }

    @Override
    public void notifyCallback(String businessId, final String permission, @NonNull final PermissionCallback callback, final int result, int retry) {
        // Plain callbacks are invoked on whichever thread called notifyCallback, including the
        // pool threads used by checkPermissionAsync; only ExtendedPermissionCallback instances get
        // the main-thread handling below.
        if (!(callback instanceof ExtendedPermissionCallback)) {
            callback.onPermissionResult(permission, result);
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            callback.onPermissionResult(permission, result);
        } else {
            // Off the main thread, the result is posted through the guard's mMainHandler as a
            // queued message, so posts from one thread keep their order.
            guard.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPermissionResult(permission, result);
                }
            });
        }
    }

    @Override
    public void requestPermissionFromActivity(@NonNull Activity activity, String permission, String businessId, PermissionCallback callback, String feature) {
        // Runtime requests exist only from API 23; PermissionResultFrg.launch receives this object
        // so that results come back through this handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionResultFrg.launch(activity, businessId, permission, callback, this);
        } else {
            // Below API 23 permissions are granted at install, so the request reports 2 at once,
            // with retry 0.
            notifyCallback(businessId, permission, callback, 2, 0);
        }
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        guard.getSys().requestPermissions(activity, permissions, requestCode);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        guard.getSys().requestPermissions(fragment, permissions, requestCode);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void requestPermissionsFromFragment(android.support.v4.app.Fragment fragment, String[] permissions, int requestCode) {
        guard.getSys().requestPermissions(fragment, permissions, requestCode);
    }

    @Override
    public void onFragmentResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onFragmentResult(android.support.v4.app.Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void unregisterPrivacyModeListener(@NonNull Context context, @NonNull AllowanceChecker listener) {

    }

    @Override
    public void setPrivacyMode(@NonNull Context context, boolean enabled) {

    }

    @Override
    public boolean isPrivacyMode(@NonNull Context context) {
        // Privacy mode is always reported off, and registerPrivacyModeListener keeps no listener.
        return false;
    }

    @Override
    public boolean registerPrivacyModeListener(@NonNull Context context, @NonNull AllowanceChecker listener) {
        return false;
    }
}
