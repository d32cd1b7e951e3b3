/*
 * Captures a tag string and an Error when built through create. On each click it passes both, plus
 * the clicked view, to FaceDetectionSubFragment2.errorHelp.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class ErrorHelpClickListener implements View.OnClickListener {
    private final FaceDetectionSubFragment2 owner;
    /**
     * text and error are final, so a click always reports the values given at creation, even if
     * the caller's objects later change.
     */
    private final String text;
    private final Error error;

    private ErrorHelpClickListener(FaceDetectionSubFragment2 owner, String text, Error error) {
        this.owner = owner;
        this.text = text;
        this.error = error;
    }

    public static View.OnClickListener create(FaceDetectionSubFragment2 owner, String text, Error error) {
        return new ErrorHelpClickListener(owner, text, error);
    }

    @Override
    public void onClick(View v) {
        owner.errorHelp(text, error, v);
    }
}
