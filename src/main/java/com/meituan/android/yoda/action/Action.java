/*
 * Contract for one verification screen. getTag and getType identify it. createFragment builds a
 * fragment that carries a request code, and optionally a preRequestCode as well. showFragment
 * places that fragment in an activity, using a container id and a strategy, and reports results
 * through the given listeners.
 */
package com.meituan.android.yoda.action;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.interfaces.InputCompleteListener;

public interface Action {

    String getTag();
    int getType();
    void showFragment(int strategy, String requestCode, FragmentActivity activity, @IdRes int containerId, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener);
    /**
     * Overload that also hands preRequestCode to the fragment it builds.
     */
    void showFragment(int strategy, String preRequestCode, String requestCode, FragmentActivity activity, @IdRes int containerId, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener);
    Fragment createFragment(String requestCode, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener);
    Fragment createFragment(String preRequestCode, String requestCode, @Nullable YodaResponseListener listener, @Nullable InputCompleteListener<Integer> completeListener);
}
