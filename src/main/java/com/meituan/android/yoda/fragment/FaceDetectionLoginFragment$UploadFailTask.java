/*
 * Runnable for FaceDetectionLoginFragment that hides loading and shows the fragment's shared
 * errorDialog with the image-upload failure message and no icons. Retry is posted to the fragment
 * handler to close the dialog and restart detection; quit closes it and calls
 * quitWith(cancelResult).
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AppUtils;

/**
 * Shows the image upload failure dialog: retry or quit.
 */
class FaceDetectionLoginFragment$UploadFailTask implements Runnable {
    final FaceDetectionLoginFragment fragment;

    FaceDetectionLoginFragment$UploadFailTask(FaceDetectionLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
        // When errorDialog is null, only loading is hidden; a dialog that is showing is dismissed
        // before it is reconfigured.
        if (fragment.errorDialog != null) {
            if (fragment.errorDialog.isShowing()) {
                fragment.errorDialog.dismiss();
            }
            fragment.errorDialog.setMessage(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_image_upload_fail_message), 17.0f).setTitleVisibility(8)
                    .setPositiveButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_retry), 17, view -> fragment.handler.post(() -> {
                        fragment.errorDialog.dismiss();
                        fragment.dialogShowing = false;
                        fragment.restartDetection();
                    }))
                    .setNegativeButton(fragment.quitText, 17, view -> {
                        // Quitting here makes no responseListener call.
                        fragment.errorDialog.dismiss();
                        fragment.dialogShowing = false;
                        fragment.quitWith(fragment.cancelResult);
                    })
                    .setIcons(null).show();
        }
    }
}
