/*
 * Forwards each click, with the clicked view, to FaceDetectionSubFragment1.yodaHelp. Instances are
 * built only through create, which wraps the given fragment.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class FragmentOneHelpClickListener implements View.OnClickListener {
    private final FaceDetectionSubFragment1 fragment;

    private FragmentOneHelpClickListener(FaceDetectionSubFragment1 fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FaceDetectionSubFragment1 fragment) {
        return new FragmentOneHelpClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.yodaHelp(v);
    }
}
