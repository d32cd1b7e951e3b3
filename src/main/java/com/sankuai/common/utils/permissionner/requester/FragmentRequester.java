/*
 * Implements the same permission-requester contract for a platform android.app.Fragment held
 * through a weak reference. Each call resolves the fragment and falls back to null, false or
 * PERMISSION_DENIED when it is gone. Dialogs always use the platform dialog fragment and the
 * fragment's own manager. The permission check goes through getContext, so it shares that method's
 * null handling.
 */
package com.sankuai.common.utils.permissionner.requester;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.sankuai.common.utils.permissionner.PermissionnerDialogFragmentBuilder;
import com.sankuai.common.utils.permissionner.dialog.AppPermissionDialog;
import com.sankuai.common.utils.permissionner.dialog.PermissionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentRequester implements PermissionRequester {

    /**
     * Weak so the requester does not extend the fragment's lifetime; read once per call into a
     * local before checking for null.
     */
    WeakReference<Fragment> fragmentRef;

    public FragmentRequester(@NonNull final Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public PermissionDialog showPermissionDialog(ArrayList<String> permissions) {
        final Fragment fragment = fragmentRef.get();
        PermissionDialog dialog = null;

        // A null result means either the fragment is gone or no dialog fragment was built.
        if (fragment != null) {
            dialog = buildAndShowDialog(fragment, permissions);
        }

        return dialog;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean shouldShowRationale(String permission) {
        final Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            return fragment.shouldShowRequestPermissionRationale(permission);
        }

        return false;
    }

    /**
     * Null when the fragment was collected, and also when the platform fragment itself reports no
     * activity.
     */
    @Override
    public Activity getActivity() {
        final Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            return fragment.getActivity();
        }

        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Context getContext() {
        final Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            return fragment.getContext();
        }

        return null;
    }

    /**
     * Dropped silently when the fragment is gone, so no result callback follows.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestPermissions(String[] permissions, int requestCode) {
        final Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Routes through getContext, so a collected fragment or one without a context both report
     * denied.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int checkPermission(String permission) {
        final Context context = getContext();

        if (context != null) {
            return context.checkSelfPermission(permission);
        }

        return PackageManager.PERMISSION_DENIED;
    }

    @SuppressWarnings("deprecation")
    private static PermissionDialog buildAndShowDialog(@NonNull final Fragment fragment,
                                                       ArrayList<String> permissions) {
        PermissionDialog dialog = null;

        final PermissionnerDialogFragmentBuilder.PermissionnerDialogFragment dialogFragment =
                PermissionnerDialogFragmentBuilder.createDialogFragment(permissions);

        // With no dialog fragment built, nothing is shown and null is returned.
        if (dialogFragment != null) {
            dialog = new AppPermissionDialog(dialogFragment, fragment.getFragmentManager(),
                    "permissionner_dialog_for_fragment");
            dialog.show();
        }

        return dialog;
    }
}
