/*
 * Implements the permission-requester contract on top of an Activity that is held only weakly, so
 * a requester that outlives its screen does not keep it in memory. Every method first resolves the
 * reference. If the activity has been collected, the calls quietly do nothing and return null,
 * false or PERMISSION_DENIED. Dialog display picks the support-library or the platform dialog
 * fragment depending on whether the activity is a FragmentActivity, then wraps it in a
 * PermissionDialog and shows it at once.
 */
package com.sankuai.common.utils.permissionner.requester;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;

import com.sankuai.common.utils.permissionner.PermissionnerDialogFragmentBuilder;
import com.sankuai.common.utils.permissionner.dialog.AppPermissionDialog;
import com.sankuai.common.utils.permissionner.dialog.PermissionDialog;
import com.sankuai.common.utils.permissionner.dialog.SupportPermissionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityRequester implements PermissionRequester {

    /**
     * Each method reads this into a local exactly once, so the null check and the later use see
     * the same object even if collection happens in between.
     */
    WeakReference<Activity> activityRef;

    public ActivityRequester(@NonNull final Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns null in two cases: the activity is gone, or the builder produced no fragment.
     * Callers cannot tell these apart and must handle null.
     */
    @Override
    public PermissionDialog showPermissionDialog(ArrayList<String> permissions) {
        final Activity activity = activityRef.get();
        PermissionDialog dialog = null;

        if (activity != null) {
            dialog = buildAndShowDialog(activity, permissions);
        }

        return dialog;
    }

    /**
     * When the activity is gone this returns false, which a caller cannot distinguish from "no
     * rationale needed".
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean shouldShowRationale(String permission) {
        final Activity activity = activityRef.get();

        if (activity != null) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }

        return false;
    }

    @Override
    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Returns the same object as getActivity, so it becomes null once the activity is collected.
     */
    @Override
    public Context getContext() {
        return activityRef.get();
    }

    /**
     * If the activity is gone the request is dropped and no permission result callback will ever
     * arrive.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestPermissions(String[] permissions, int requestCode) {
        final Activity activity = activityRef.get();

        if (activity != null) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * A missing activity is reported as denied rather than granted, so callers fall into their
     * not-yet-granted path.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int checkPermission(String permission) {
        final Activity activity = activityRef.get();

        if (activity != null) {
            return activity.checkSelfPermission(permission);
        }

        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * The suppression covers the platform fragment manager API used in the non-support branch.
     */
    @SuppressWarnings("deprecation")
    private static PermissionDialog buildAndShowDialog(@NonNull final Activity activity, ArrayList<String> permissions) {
        PermissionDialog dialog = null;

        // A FragmentActivity exposes the support fragment manager, so it gets the support dialog
        // fragment. Any other activity gets the platform one. The two tags differ, so each path
        // registers its dialog under its own name.
        if (activity instanceof FragmentActivity) {
            // support.v4 fragment
            final PermissionnerDialogFragmentBuilder.PermissionnerSupportDialogFragment dialogFragment =
                    PermissionnerDialogFragmentBuilder.createSupportDialogFragment(permissions);
            // When the builder returns null, nothing is shown and the method returns null.
            if (dialogFragment != null) {
                // 兼容 v4 的 dialog
                dialog = new SupportPermissionDialog(
                        dialogFragment,
                        ((FragmentActivity) activity).getSupportFragmentManager(),
                        "permissionner_dialog_for_fragment_activity"
                );
                // Shown immediately after wrapping, so the returned dialog is already on screen.
                dialog.show();
            }

        } else {
            // app fragment
            final PermissionnerDialogFragmentBuilder.PermissionnerDialogFragment dialogFragment =
                    PermissionnerDialogFragmentBuilder.createDialogFragment(permissions);

            if (dialogFragment != null) {
                dialog = new AppPermissionDialog(
                        dialogFragment,
                        activity.getFragmentManager(),
                        "permissionner_dialog_for_activity"
                );
                dialog.show();
            }
        }


        return dialog;
    }
}
