/*
 * Passes the toggled button and its new checked state to
 * FaceDetectionSubFragment1.agreeProtocolListener. The fragment is fixed when the listener is
 * built through create, the only way to obtain one.
 */
package com.meituan.android.yoda.fragment.face;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final FaceDetectionSubFragment1 fragment;

    private CheckedChangeListener(FaceDetectionSubFragment1 fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(FaceDetectionSubFragment1 fragment) {
        return new CheckedChangeListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.agreeProtocolListener(buttonView, isChecked);
    }
}
