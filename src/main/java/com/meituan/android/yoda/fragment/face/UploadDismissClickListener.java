/*
 * First-button handler of the upload-failure dialog built by UploadFailTask. It dismisses the
 * dialog, clears errorShowing, resets face state when subFragment1 and its helper exist, and shows
 * the retry page.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class UploadDismissClickListener implements View.OnClickListener {
    private final UploadFailTask owner;

    private UploadDismissClickListener(UploadFailTask owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(UploadFailTask owner) {
        return new UploadDismissClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.owner.dialog.dismiss();
        owner.owner.errorShowing = false;
        if (owner.owner.subFragment1 != null && owner.owner.subFragment1.helper != null) {
            owner.owner.subFragment1.resetFace();
        }
        owner.owner.showPage(owner.owner.retryPage);
    }
}
