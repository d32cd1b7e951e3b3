/*
 * Second-button handler for the business-error dialog built in ResultCallback.onError. It captures
 * the tag and the Error, which onError has already marked with YODErrorUserInteractionKey = 1. On
 * click it dismisses the dialog, clears errorShowing and shows errorPage. It then forwards the
 * same tag and error to subFragment1's responseListener when both exist.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class RetryErrorClickListener implements View.OnClickListener {
    private final ResultCallback owner;
    private final String text;
    private final Error error;

    private RetryErrorClickListener(ResultCallback owner, String text, Error error) {
        this.owner = owner;
        this.text = text;
        this.error = error;
    }

    public static View.OnClickListener create(ResultCallback owner, String text, Error error) {
        return new RetryErrorClickListener(owner, text, error);
    }

    @Override
    public void onClick(View v) {
        owner.owner.dialog.dismiss();
        owner.owner.errorShowing = false;
        owner.owner.showPage(owner.owner.errorPage);
        if (owner.owner.subFragment1 != null && owner.owner.subFragment1.responseListener != null) {
            owner.owner.subFragment1.responseListener.onError(text, error);
        }
    }
}
