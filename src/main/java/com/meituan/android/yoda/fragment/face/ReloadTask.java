/*
 * Runnable wrapper that calls FaceDetectionSubFragment2.reload when run, so the reload can be
 * queued instead of run at once.
 */
package com.meituan.android.yoda.fragment.face;

final class ReloadTask implements Runnable {
    private final FaceDetectionSubFragment2 owner;

    private ReloadTask(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    public static Runnable create(FaceDetectionSubFragment2 owner) {
        return new ReloadTask(owner);
    }

    @Override
    public void run() {
        owner.reload();
    }
}
