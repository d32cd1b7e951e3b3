/*
 * Turns the fragment's shared VerifyDialog into an upload-failure prompt. After hiding loading it
 * sets the message with no icons. The retry button is wired to UploadRetryClickListener and the
 * first button to UploadDismissClickListener; both reach the fragment through owner.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.widget.view.dialog.VerifyDialog;

/**
 * 上传图片失败后的提示框提示内容,字体、大小 点击事件处理
 */
class UploadFailTask implements Runnable {
    final FaceDetectionSubFragment2 owner;

    UploadFailTask(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideLoading();
        VerifyDialog dialog = owner.dialog;
        // With no dialog there is nothing to show, though loading has already been hidden.
        if (dialog == null) {
            return;
        }
        // The dialog is reused, so any current content is dismissed before it is reconfigured and
        // shown again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.setMessage(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_image_upload_fail_message), 17.0F)
                .setTitleVisibility(8)
                .setSecondButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_retry), 17, UploadRetryClickListener.create(this))
                .setFirstButton(owner.firstButtonText, 17, UploadDismissClickListener.create(this))
                .setIcons(null).show();
    }
}
