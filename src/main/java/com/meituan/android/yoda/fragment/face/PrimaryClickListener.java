/*
 * Forwards each click, with the clicked view, to FaceDetectionSubFragment2.primaryClick. The
 * private constructor means instances come only from create.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
    private final FaceDetectionSubFragment2 owner;

    private PrimaryClickListener(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceDetectionSubFragment2 owner) {
        return new PrimaryClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.primaryClick(v);
    }
}
