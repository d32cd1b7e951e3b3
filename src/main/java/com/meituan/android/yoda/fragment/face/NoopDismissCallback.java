/*
 * Shared, stateless CompletionCallback whose dismiss calls the static
 * FaceDetectionSubFragment1.onDismiss. getInstance always returns the single instance created
 * eagerly with the class.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.interfaces.CompletionCallback;

final class NoopDismissCallback implements CompletionCallback {
    private static final NoopDismissCallback INSTANCE = new NoopDismissCallback();

    private NoopDismissCallback() {
    }

    public static CompletionCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void dismiss() {
        FaceDetectionSubFragment1.onDismiss();
    }
}
