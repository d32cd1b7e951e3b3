/*
 * Shows a screen built from a BaseFragment descriptor. It hands FragmentStackManager a wrapping
 * descriptor whose create() calls back into createFragment with the captured request codes and
 * listeners, so the fragment is built only when the manager calls create(). Each createFragment
 * writes request_code, plus pre_request_code in the two-code form, into the Bundle kept on this
 * instance and passes it to initArguments.
 */
package com.meituan.android.yoda.action;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.fragment.BaseFragment;
import com.meituan.android.yoda.interfaces.FragmentDescriptor;
import com.meituan.android.yoda.interfaces.InputCompleteListener;
import com.meituan.android.yoda.util.FragmentStackManager;

class FragmentAction implements Action {
    private FragmentDescriptor<BaseFragment> fragmentProvider;
    /**
     * Null unless given at construction. It is created on the first createFragment call and then
     * reused, so every fragment built by this Action gets the same Bundle object. That Bundle
     * keeps keys from earlier calls: a pre_request_code set by the two-code overload is still
     * there when the one-code overload runs later.
     */
    private Bundle arguments;

    FragmentAction(@NonNull FragmentDescriptor<BaseFragment> fragmentProvider) {
        this(fragmentProvider, null);
    }

    @Override
    public String getTag() {
        return fragmentProvider.getTag();
    }

    @Override
    public int getType() {
        return fragmentProvider.getType();
    }

    FragmentAction(@NonNull FragmentDescriptor<BaseFragment> fragmentProvider, @Nullable Bundle arguments) {
        this.fragmentProvider = fragmentProvider;
        this.arguments = arguments;
    }

    /**
     * strategy is not read here; placement is left to FragmentStackManager using containerId.
     */
    @Override
    public void showFragment(int strategy, String requestCode, FragmentActivity activity, int containerId, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        FragmentStackManager.getInstance().show(activity, containerId, new FragmentDescriptor<Fragment>() {
            @Override
            public String getTag() {
                return fragmentProvider.getTag();
            }

            @Override
            public int getType() {
                return fragmentProvider.getType();
            }

            @Override
            public Fragment create() {
                // Runs each time the manager calls create(), using the values captured from this
                // showFragment call.
                return createFragment(requestCode, listener, completeListener);
            }
        });
    }

    @Override
    public void showFragment(int strategy, String preRequestCode, String requestCode, FragmentActivity activity, int containerId, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        FragmentStackManager.getInstance().show(activity, containerId, new FragmentDescriptor<Fragment>() {
            @Override
            public String getTag() {
                return fragmentProvider.getTag();
            }

            @Override
            public int getType() {
                return fragmentProvider.getType();
            }

            @Override
            public Fragment create() {
                return createFragment(preRequestCode, requestCode, listener, completeListener);
            }
        });
    }

    @Override
    public Fragment createFragment(String requestCode, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        BaseFragment baseFragment = fragmentProvider.create();
        // Lazy creation covers both the one-argument constructor and a null Bundle passed from
        // ActionFactory.
        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putString("request_code", requestCode);
        baseFragment.initArguments(arguments, listener, completeListener);
        return baseFragment;
    }

    @Override
    public Fragment createFragment(String preRequestCode, String requestCode, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener) {
        BaseFragment baseFragment = fragmentProvider.create();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString("request_code", requestCode);
        arguments.putString("pre_request_code", preRequestCode);
        baseFragment.initArguments(arguments, listener, completeListener);
        return baseFragment;
    }
}
