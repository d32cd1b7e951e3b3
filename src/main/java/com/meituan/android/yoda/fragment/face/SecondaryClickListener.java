/*
 * Forwards each click, with the clicked view, to FaceDetectionSubFragment2.secondaryClick. The
 * private constructor means instances come only from create.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
    private final FaceDetectionSubFragment2 owner;

    private SecondaryClickListener(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceDetectionSubFragment2 owner) {
        return new SecondaryClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.secondaryClick(v);
    }
}
