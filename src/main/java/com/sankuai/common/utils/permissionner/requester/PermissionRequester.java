package com.sankuai.common.utils.permissionner.requester;

import android.app.Activity;
import android.content.Context;

import com.sankuai.common.utils.permissionner.dialog.PermissionDialog;

import java.util.ArrayList;

/**
 * Common view of an Activity or fragment host. Implementations return null, false or denied, or do
 * nothing, once the host is gone.
 */
public interface PermissionRequester {
    /**
     * Shows a dialog for the given permissions.
     *
     * @param permissions permissions to show
     * @return the shown dialog, or null if none was shown
     */
    PermissionDialog showPermissionDialog(ArrayList<String> permissions);

    boolean shouldShowRationale(String permission);

    Activity getActivity();

    Context getContext();

    void requestPermissions(String[] permissions, int requestCode);

    /**
     * Returns a PackageManager permission constant.
     */
    int checkPermission(String permission);
}
