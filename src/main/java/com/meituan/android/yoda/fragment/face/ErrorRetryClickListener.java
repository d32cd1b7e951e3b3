/*
 * Captures a tag string and an Error when built through create. On each click it passes both, plus
 * the clicked view, to FaceDetectionSubFragment2.errorRetry.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class ErrorRetryClickListener implements View.OnClickListener {
    private final FaceDetectionSubFragment2 owner;
    /**
     * text and error are final, so every click reports the values captured at creation.
     */
    private final String text;
    private final Error error;

    private ErrorRetryClickListener(FaceDetectionSubFragment2 owner, String text, Error error) {
        this.owner = owner;
        this.text = text;
        this.error = error;
    }

    public static View.OnClickListener create(FaceDetectionSubFragment2 owner, String text, Error error) {
        return new ErrorRetryClickListener(owner, text, error);
    }

    @Override
    public void onClick(View v) {
        owner.errorRetry(text, error, v);
    }
}
