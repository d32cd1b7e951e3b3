/*
 * Wires behavior collection into an activity. It starts the collector's timer and registers the
 * activity with ActivityTracker. It then hooks each existing fragment's view and any
 * DialogFragment's dialog window, and registers a callback so fragments whose views are created
 * later are hooked too. Last it hooks the content view and the activity window. Dialogs get the
 * same window and decor-view hooks through attachDialog, and recordViewEvent sends text both to
 * the BehaviorCollector singleton and to BehaviorLogger.
 */
package com.meituan.android.yoda.model.behavior;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;
import com.meituan.android.yoda.model.behavior.tool.ActivityTracker;
import com.meituan.android.yoda.model.behavior.tool.ViewHooker;
import com.meituan.android.yoda.model.behavior.tool.WindowHooker;
import com.meituan.android.yoda.util.ViewUtils;

import java.util.List;

/**
 * 收集用户点击、滑动、行为轨迹
 */
class BehaviorBinder {
    /**
     * 解除对Activity的行为收集
     *
     * @param activity 回调方
     */
    public static void detachActivity(FragmentActivity activity) {
        ActivityTracker.remove(activity);
    }

    /**
     * 对Activity及其Fragment、Window进行行为收集绑定
     *
     * @param activity 回调方
     */
    static void attachActivity(FragmentActivity activity) {
        // Activities that ViewUtils reports as invalid are skipped before any timer is started or
        // any tracking is registered.
        if (ViewUtils.isActivityInvalid(activity)) {
            return;
        }
        // startTimer only sets the start time while none is set, so repeated attaches keep the
        // first start time.
        BehaviorCollector.getInstance().startTimer();
        ActivityTracker.add(activity);
        try {
            // Running pending transactions first lets getFragments below include fragments that
            // were added but not yet executed; a failure only means those are not hooked at this
            // point.
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            // 忽略，继续绑定已有的Fragment
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                attachFragment(fragment);
            }
        }
        // The true argument makes the callback also fire for fragments nested in child fragment
        // managers.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                attachFragment(f);
            }
        }, true);
        // android.R.id.content is the root that holds the layout set with setContentView.
        attachView(activity.findViewById(android.R.id.content));
        WindowHooker.hook(activity.getWindow());
    }

    /**
     * Null fragments are ignored; the fragment's view may still be null and is passed to
     * ViewHooker as is.
     */
    private static void attachFragment(Fragment f) {
        if (f != null) {
            ViewHooker.hook(f.getView());
            if (f instanceof DialogFragment) {
                // getDialog is null until the DialogFragment has created its dialog, so only an
                // existing dialog's window is hooked.
                Dialog dialog = ((DialogFragment) f).getDialog();
                if (dialog != null) {
                    WindowHooker.hook(dialog.getWindow());
                }
            }
        }
    }

    static void attachView(View v) {
        ViewHooker.hook(v);
    }

    static void recordViewEvent(View v, String text) {
        BehaviorCollector.getInstance().recordText(text, ViewUtils.getViewId(v));
        // The same view id is used for the collector entry and the log line, so both can be
        // matched.
        BehaviorLogger.log(String.valueOf(ViewUtils.getViewId(v)), text);
    }

    static void attachDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // A dialog also starts the timer, so elapsed times are measured even when no activity has
        // been attached.
        BehaviorCollector.getInstance().startTimer();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowHooker.hook(window);
            ViewHooker.hook(window.getDecorView());
        }
    }
}
