/*
 * Retry-button handler of the upload-failure dialog. It posts an UploadResetTask to the fragment's
 * handler rather than resetting inside the click callback.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class UploadRetryClickListener implements View.OnClickListener {
    private final UploadFailTask owner;

    private UploadRetryClickListener(UploadFailTask owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(UploadFailTask owner) {
        return new UploadRetryClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.owner.handler.post(UploadResetTask.create(owner));
    }
}
