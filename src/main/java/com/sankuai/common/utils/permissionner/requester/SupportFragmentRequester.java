/*
 * Implements the permission-requester contract for a support-library Fragment held through a weak
 * reference, falling back to null, false or PERMISSION_DENIED once the fragment is collected.
 * Rationale, context and permission requests go through the support Fragment and carry no
 * API-level annotation. The permission check still requires API 23 because it calls
 * Context.checkSelfPermission. Dialogs always use the support dialog fragment, wrapped in a
 * SupportPermissionDialog and shown immediately.
 */
package com.sankuai.common.utils.permissionner.requester;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;

import com.sankuai.common.utils.permissionner.PermissionnerDialogFragmentBuilder;
import com.sankuai.common.utils.permissionner.dialog.PermissionDialog;
import com.sankuai.common.utils.permissionner.dialog.SupportPermissionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SupportFragmentRequester implements PermissionRequester {

    /**
     * Resolved once per call into a local so the null check and the use refer to the same
     * fragment.
     */
    WeakReference<Fragment> fragmentRef;

    public SupportFragmentRequester(@NonNull final Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public PermissionDialog showPermissionDialog(ArrayList<String> permissions) {
        final Fragment fragment = fragmentRef.get();
        PermissionDialog dialog = null;

        // Null comes back both when the fragment is gone and when the builder returns no dialog
        // fragment.
        if (fragment != null) {
            dialog = buildAndShowDialog(fragment, permissions);
        }

        return dialog;
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        final Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            return fragment.shouldShowRequestPermissionRationale(permission);
        }

        return false;
    }

    /**
     * Null if the fragment was collected or the support fragment reports no activity.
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
    public Context getContext() {
        final Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            return fragment.getContext();
        }

        return null;
    }

    /**
     * When the fragment is gone the request is skipped and no result callback arrives.
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        final Fragment fragment = fragmentRef.get();

        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Derives its context from getContext, so a missing fragment or context yields denied.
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

    private static PermissionDialog buildAndShowDialog(@NonNull final Fragment fragment,
                                                       ArrayList<String> permissions) {
        PermissionDialog dialog = null;

        final PermissionnerDialogFragmentBuilder.PermissionnerSupportDialogFragment dialogFragment =
                PermissionnerDialogFragmentBuilder.createSupportDialogFragment(permissions);

        // No dialog fragment means nothing is shown and null is returned.
        if (dialogFragment != null) {
            dialog = new SupportPermissionDialog(dialogFragment,
                    fragment.getFragmentManager(),  /** PermissionnerSupportDialogFragment need to pass support fragment manager  */
                    "permissionner_dialog_for_support_fragment");
            dialog.show();
        }

        return dialog;
    }
}
