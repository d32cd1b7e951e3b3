/*
 * Runnable posted by UploadRetryClickListener. It dismisses the dialog, clears errorShowing, then
 * restarts the flow through owner.owner.
 */
package com.meituan.android.yoda.fragment.face;

final class UploadResetTask implements Runnable {
    private final UploadFailTask owner;

    private UploadResetTask(UploadFailTask owner) {
        this.owner = owner;
    }

    public static Runnable create(UploadFailTask owner) {
        return new UploadResetTask(owner);
    }

    @Override
    public void run() {
        owner.owner.dialog.dismiss();
        owner.owner.errorShowing = false;
        owner.owner.restart();
    }
}
