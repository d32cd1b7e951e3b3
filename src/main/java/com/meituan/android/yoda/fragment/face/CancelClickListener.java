/*
 * Forwards each click, with the clicked view, to FaceDetectionSubFragment2.cancelClick. The
 * constructor is private, so instances come only from create.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final FaceDetectionSubFragment2 owner;

    private CancelClickListener(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceDetectionSubFragment2 owner) {
        return new CancelClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.cancelClick(v);
    }
}
