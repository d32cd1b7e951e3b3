/*
 * Declares the request side of the system guard: starting permission requests from an Activity or
 * either Fragment type, receiving fragment results, and delivering integer result codes to a
 * PermissionCallback. One callback is held through setCallback and getCallback, and
 * SysPermissionGuard implements the request methods by forwarding to Sys.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.PermissionCallback;

public interface PermissionRequestHandler {
    void requestPermissionFromActivity(@NonNull Activity activity, String permission, String businessId, PermissionCallback callback, String feature);

    void requestPermissions(Activity activity, String[] permissions, int requestCode);

    /**
     * Framework Fragment requests need API 23, because Fragment.requestPermissions exists only
     * from Marshmallow.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode);

    void requestPermissionsFromFragment(android.support.v4.app.Fragment fragment, String[] permissions, int requestCode);

    PermissionCallback getCallback();

    /**
     * SysPermissionGuard's implementation ignores both businessId and retry and uses only the
     * callback, permission and result.
     */
    void notifyCallback(String businessId, String permission, @NonNull PermissionCallback callback, int result, int retry);

    void onFragmentResult(Fragment fragment, int requestCode, @NonNull String permissions[], @NonNull int[] grantResults);

    void onFragmentResult(android.support.v4.app.Fragment fragment, int requestCode, @NonNull String permissions[], @NonNull int[] grantResults);

    void setCallback(PermissionCallback callback);
}
