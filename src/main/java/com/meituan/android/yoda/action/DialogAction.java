/*
 * Shows a screen built from a BaseDialogFragment descriptor through the activity's
 * FragmentManager. Each showFragment first flushes pending transactions and looks up the
 * descriptor's tag. If a fragment already exists there, it only receives the new response
 * listener. Otherwise createFragment builds a fresh dialog with a new Bundle, which is committed
 * with commitAllowingStateLoss: replaced into a container when strategy is 2, or added without one
 * otherwise.
 */
package com.meituan.android.yoda.action;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.fragment.BaseDialogFragment;
import com.meituan.android.yoda.interfaces.FragmentDescriptor;
import com.meituan.android.yoda.interfaces.InputCompleteListener;

/**
 * ActionFactory creates it for the captcha, slide, nine-diagram and new image selection types.
 */
final class DialogAction implements Action {
    /**
     * Supplies tag, type and new dialog instances; it is assigned only in the constructor.
     */
    private FragmentDescriptor<BaseDialogFragment> fragmentProvider;

    DialogAction(@NonNull FragmentDescriptor<BaseDialogFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public String getTag() {
        return fragmentProvider.getTag();
    }

    @Override
    public int getType() {
        return fragmentProvider.getType();
    }

    @Override
    public void showFragment(int strategy, String requestCode, FragmentActivity activity, int containerId,
                             @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        try {
            // Flushing pending commits first lets a dialog added by a just-made earlier call be
            // found by tag, so a quick second call does not add a duplicate.
            activity.getSupportFragmentManager().executePendingTransactions();
            // a dialog already shown under this tag only gets the new listener
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(getTag());
            if (fragment != null) {
                if (fragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) fragment).setResponseListener(listener);
                }
                // Returning here skips creation, so the new requestCode is not delivered to the
                // dialog already shown.
                return;

            }
        } catch (Throwable e) {
            // Any failure during the lookup is printed and ignored, and a new dialog is then
            // created as if none existed.
            e.printStackTrace();
        }
        // completeListener is not forwarded here; the dialog is initialized with null in its
        // place.
        Fragment fragment = createFragment(requestCode, listener, null);
        // Strategy 2 replaces whatever is in containerId; any other value adds the fragment by tag
        // only, with no container view.
        if (strategy == 2) {
            @SuppressLint("CommitTransaction")
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment, getTag()).commitAllowingStateLoss();
        } else {
            @SuppressLint("CommitTransaction")
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, fragmentProvider.getTag()).commitAllowingStateLoss();
        }
    }

    @Override
    public void showFragment(int strategy, String preRequestCode, String requestCode, FragmentActivity activity, int containerId,
                             @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        try {
            activity.getSupportFragmentManager().executePendingTransactions();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(getTag());
            // This overload casts without an instanceof check. A non-dialog fragment under the tag
            // throws ClassCastException, which the catch below prints before a new dialog is
            // created.
            if (fragment != null) {
                ((BaseDialogFragment) fragment).setResponseListener(listener);
                return;

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Fragment fragment = createFragment(preRequestCode, requestCode, listener, null);
        if (strategy == 2) {
            @SuppressLint("CommitTransaction")
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment, getTag()).commitAllowingStateLoss();
        } else {
            @SuppressLint("CommitTransaction")
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, fragmentProvider.getTag()).commitAllowingStateLoss();
        }
    }

    @Override
    public Fragment createFragment(String requestCode, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        // Each call creates a new Bundle, so no arguments carry over from one dialog to the next.
        BaseDialogFragment baseDialogFragment = fragmentProvider.create();
        Bundle bundle = new Bundle();
        bundle.putString("request_code", requestCode);
        baseDialogFragment.initDialogArguments(bundle, listener, completeListener);
        return baseDialogFragment;
    }

    @Override
    public Fragment createFragment(String preRequestCode, String requestCode, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        BaseDialogFragment baseDialogFragment = fragmentProvider.create();
        Bundle bundle = new Bundle();
        bundle.putString("request_code", requestCode);
        bundle.putString("pre_request_code", preRequestCode);
        baseDialogFragment.initDialogArguments(bundle, listener, completeListener);
        return baseDialogFragment;
    }
}
