/*
 * Runnable posted by ResultCallback.onRetryClick. It dismisses the dialog, clears errorShowing,
 * stops the detector preview, and only then restarts the flow.
 */
package com.meituan.android.yoda.fragment.face;

final class StopPreviewTask implements Runnable {
    private final ResultCallback owner;

    private StopPreviewTask(ResultCallback owner) {
        this.owner = owner;
    }

    public static Runnable create(ResultCallback owner) {
        return new StopPreviewTask(owner);
    }

    @Override
    public void run() {
        owner.owner.dialog.dismiss();
        owner.owner.errorShowing = false;
        owner.owner.detector.stopPreview();
        owner.owner.restart();
    }
}
