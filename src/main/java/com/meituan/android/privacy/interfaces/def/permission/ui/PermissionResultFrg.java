/*
 * Runs a headless platform fragment that asks Android for the runtime permissions of one
 * permission entry and reports one result code to a callback through the request handler. launch
 * attaches it with the ids in its arguments and the callback and handler set on the instance.
 * onCreate looks the entry up through the PermissionGuard singleton and starts the request, and
 * onRequestPermissionsResult or onDestroy ends it. finishWithCode marks the fragment finished,
 * notifies the handler with the code and the current delayState, and removes the fragment, so
 * onDestroy only reports if no code was sent before. A 500 ms main-thread timer records whether
 * the system reply came late.
 */
package com.meituan.android.privacy.interfaces.def.permission.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.def.permission.Permission2;
import com.meituan.android.privacy.interfaces.def.permission.PermissionRequestHandler;
import com.meituan.android.privacy.interfaces.def.permission.PermissionResultHandler;

public class PermissionResultFrg extends Fragment {
    /**
     * launch adds the fragment under this tag and removeFragment finds it by the same tag; launch
     * first removes any fragment already under it, so each activity holds at most one.
     */
    private static final String TAG = "permissionFraTag";
    private String permissionId;
    /**
     * listener and dispatcher are set only by launch on the instance and are not kept in the
     * arguments, so an instance the framework recreates through the no-arg constructor has both
     * null.
     */
    private PermissionCallback listener;
    private Permission2 permission;
    private PermissionRequestHandler dispatcher;
    private PermissionGuard permissionGuard;
    /**
     * Stays 0 until the 500 ms timer fires with no reply, then becomes 1; it goes along with every
     * code sent.
     */
    private int delayState;
    /**
     * Set by finishWithCode so that onDestroy does not send a second, -17 report.
     */
    private boolean finished;
    private Handler handler;
    private String businessId;

    public PermissionResultFrg() {
        finished = false;
        delayState = 0;
    }

    /**
     * Removes whatever fragment sits under TAG, which launch keeps as this one, and does nothing
     * once the fragment is detached and getActivity returns null.
     */
    private void removeFragment() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        Fragment permissionFrg = manager.findFragmentByTag(TAG);
        if (permissionFrg != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw IllegalStateException.
            manager.beginTransaction().remove(permissionFrg).commitAllowingStateLoss();
        }
    }

    @SuppressLint("HandlerLeak")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {
        // The guard had no entry for the id, which includes a null id when no arguments were set.
        if (permission == null) {
            finishWithCode(-8);
            return;
        }
        // An unrestricted entry has no manifest permissions, so it is reported as granted.
        if (permission.getManifestPermissions() == null) {
            finishWithCode(2);
            return;
        }
        // delayState turns to 1 if no result has arrived within 500 ms
        this.handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                delayState = 1;
            }
        };
        handler.sendEmptyMessageDelayed(0, 500);
        // The request code 1001 goes to the dispatcher, and the same code comes back in
        // onFragmentResult.
        dispatcher.requestPermissionsFromFragment(this, permission.getManifestPermissions(), 1001);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance without callback and handler returns here, so it never requests
        // anything and never reports.
        if (isIncomplete()) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionId = bundle.getString("permission_id");
            businessId = bundle.getString("business_id");
        }
        permissionGuard = PermissionGuard.Holder.INSTANCE;
        this.permission = permissionGuard.getPermission(permissionId);
        requestPermission();
    }

    @Override
    public void onDestroy() {
        // Destroyed before any code was sent, for example when the activity closes while the
        // dialog is shown, it reports -17 once with the delayState reached so far.
        if (!finished && listener != null && dispatcher != null) {
            dispatcher.notifyCallback(businessId, permissionId, listener, -17,
                    delayState);
        }
        if (handler != null) {
            // Drops the pending timer message so it cannot change delayState after destruction.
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
        // If the host activity is gone or closing, the grant results are not checked and -17 is
        // reported.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            finishWithCode(-17);
        } else {
            if (handler != null) {
                // The timer stops before the report so delayState stays fixed: a reply at 300 ms
                // reports 0, a reply at 800 ms reports 1.
                handler.removeCallbacksAndMessages(null);
            }
            dispatcher.onFragmentResult(this, requestCode, permissions, grantResults);
            // PermissionResultHandler judges the arrays against the guard; true leads to code 2,
            // false to -10.
            boolean granted = PermissionResultHandler.handleResults(getActivity(), permissions, grantResults, permissionGuard);
            if (granted) {
                finishWithCode(2);
            } else {
                finishWithCode(-10);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void launch(Activity activity, String businessId, String permissionId, PermissionCallback callback,
                              PermissionRequestHandler dispatcher) {
        PermissionResultFrg frg = new PermissionResultFrg();
        Bundle bundle = new Bundle();
        bundle.putString("permission_id", permissionId);
        bundle.putString("business_id", businessId);
        frg.setArguments(bundle);
        frg.listener = callback;
        frg.dispatcher = dispatcher;
        Fragment permissionFrg = activity.getFragmentManager().findFragmentByTag(TAG);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // The old fragment is removed and the new one added in the same transaction, so the tag
        // never holds two fragments.
        if (permissionFrg != null) transaction.remove(permissionFrg);
        transaction.add(frg, PermissionResultFrg.TAG);
        transaction.commitAllowingStateLoss();
    }

    private boolean isIncomplete() {
        return listener == null || dispatcher == null;
    }

    private void finishWithCode(int code) {
        // finished is set before the notify and the removal, so the onDestroy that follows removal
        // sends no second report.
        finished = true;
        dispatcher.notifyCallback(businessId, permissionId, listener, code, delayState);
        removeFragment();
    }
}
