/*
 * Runnable wrapper that calls FaceDetectionSubFragment2.resumePreview when run, so resuming the
 * preview can be queued rather than done at once.
 */
package com.meituan.android.yoda.fragment.face;

final class PreviewResumeTask implements Runnable {
    private final FaceDetectionSubFragment2 owner;

    private PreviewResumeTask(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    public static Runnable create(FaceDetectionSubFragment2 owner) {
        return new PreviewResumeTask(owner);
    }

    @Override
    public void run() {
        owner.resumePreview();
    }
}
