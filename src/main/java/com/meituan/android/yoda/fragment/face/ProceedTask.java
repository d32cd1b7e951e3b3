/*
 * Runnable wrapper that calls FaceDetectionSubFragment2.proceed when run, so that step can be
 * queued instead of run at once.
 */
package com.meituan.android.yoda.fragment.face;

final class ProceedTask implements Runnable {
    private final FaceDetectionSubFragment2 owner;

    private ProceedTask(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    public static Runnable create(FaceDetectionSubFragment2 owner) {
        return new ProceedTask(owner);
    }

    @Override
    public void run() {
        owner.proceed();
    }
}
