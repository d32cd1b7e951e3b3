/*
 * Performs the same one-permission request as the platform fragment, but on a support-library
 * fragment attached through a FragmentActivity's support fragment manager. launch puts the
 * permission id in the arguments and sets the callback and handler on the instance. onCreate
 * resolves the entry through the PermissionGuard singleton and requests it, then the system reply
 * or onDestroy ends it with one notification through finishWithCode or the -17 path. Here
 * delayState starts at 1 and is sent with every code.
 */
package com.meituan.android.privacy.interfaces.def.permission.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.def.permission.Permission2;
import com.meituan.android.privacy.interfaces.def.permission.PermissionRequestHandler;
import com.meituan.android.privacy.interfaces.def.permission.PermissionResultHandler;

public class PermissionResultSupportFrg extends Fragment {
    /**
     * A tag separate from the platform fragment's, so the two fragment types are found and
     * replaced separately.
     */
    private static final String TAG = "permissionV4FraTag";
    private String permissionId;
    /**
     * listener and dispatcher are set only by launch and are not restored when the framework
     * recreates the fragment.
     */
    private PermissionCallback listener;
    private Permission2 permission;
    private PermissionRequestHandler dispatcher;
    private PermissionGuard permissionGuard;
    /**
     * Starts at 1, as set in the constructor; the handler sets it to 0 when it handles a message.
     */
    private int delayState;
    private boolean finished;
    private Handler handler;
    private String businessId;

    public PermissionResultSupportFrg() {
        finished = false;
        delayState = 1;
    }

    /**
     * finished is set first so that the onDestroy caused by removeFragment sends no second, -17
     * report.
     */
    private void finishWithCode(int code) {
        finished = true;
        dispatcher.notifyCallback(businessId, permissionId, listener, code, delayState);
        removeFragment();
    }

    private boolean isIncomplete() {
        return listener == null || dispatcher == null;
    }

    /**
     * Removes whatever support fragment sits under TAG; it does nothing once the fragment is
     * detached.
     */
    private void removeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            Fragment permissionFrg = manager.findFragmentByTag(TAG);
            if (permissionFrg != null) {
                manager.beginTransaction().remove(permissionFrg).commitAllowingStateLoss();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void requestPermission() {
        // A missing entry, including one looked up with a null id, is reported as -8.
        if (permission == null) {
            finishWithCode(-8);
            return;
        }
        // An unrestricted entry has no manifest permissions, so it is reported as granted.
        if (permission.getManifestPermissions() == null) {
            finishWithCode(2);
            return;
        }

        // The handler is built on the main thread in onCreate, and both the result and onDestroy
        // clear its messages.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                delayState = 0;
            }
        };
        // The request code 1001 is handed to the dispatcher, which gets it back in
        // onFragmentResult.
        dispatcher.requestPermissionsFromFragment(this, permission.getManifestPermissions(), 1001);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A framework-recreated instance has no callback or handler, so it stays idle and reports
        // nothing.
        if (isIncomplete()) {
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionId = bundle.getString("permission_id");
            businessId = bundle.getString("business_id");
        }
        permissionGuard = PermissionGuard.Holder.INSTANCE;
        permission = permissionGuard.getPermission(permissionId);
        requestPermission();
    }

    @Override
    public void onDestroy() {
        // Destroyed without a sent code, it reports -17 once.
        if (!finished && listener != null && dispatcher != null) {
            dispatcher.notifyCallback(businessId, permissionId, listener, -17,
                    delayState);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isIncomplete()) {
            return;
        }
        // A missing, destroyed or finishing host activity is reported as -17 without checking the
        // results.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            finishWithCode(-17);
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            dispatcher.onFragmentResult(this, requestCode, permissions, grantResults);
            // true from PermissionResultHandler becomes code 2, false becomes -10.
            boolean granted = PermissionResultHandler.handleResults(getActivity(), permissions, grantResults, permissionGuard);
            if (granted) {
                finishWithCode(2);
            } else {
                finishWithCode(-10);
            }
        }
    }

    public static void launch(FragmentActivity activity, String permissionId,
                              PermissionCallback callback,
                              PermissionRequestHandler dispatcher) {
        PermissionResultSupportFrg framgment = new PermissionResultSupportFrg();
        Bundle bundle = new Bundle();
        // Only the permission id goes into the arguments, so the business_id lookup in onCreate
        // yields null, and every notification from this fragment carries a null business id.
        bundle.putString("permission_id", permissionId);
        framgment.setArguments(bundle);
        framgment.listener = callback;
        framgment.dispatcher = dispatcher;

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment permissionFrg = manager.findFragmentByTag(TAG);
        // The remove and the add share one transaction, so at most one fragment holds TAG.
        if (permissionFrg != null) transaction.remove(permissionFrg);
        transaction.add(framgment, TAG);
        transaction.commitAllowingStateLoss();
    }
}
