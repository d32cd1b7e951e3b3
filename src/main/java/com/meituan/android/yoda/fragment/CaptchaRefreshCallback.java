/*
 * Receives the result of a captcha image request made by CaptchaDialogFragment. On success it
 * fills the dialog with the new bitmap and title, empties the input and opens the keyboard. On
 * either outcome it ends the loading state, and an error also shows a network toast.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

class CaptchaRefreshCallback implements ResponseListener<NetworkClient.CaptchaResult> {
    final CaptchaDialogFragment fragment;
    CaptchaRefreshCallback(CaptchaDialogFragment f) { fragment=f; }
    @Override
    public void onSuccess(String requestCode, @NonNull NetworkClient.CaptchaResult kv) {
        // Each view is checked for null, because releaseViews may have run before the reply
        // arrived.
        if (fragment.captchaImage != null) {
            fragment.captchaImage.setImageBitmap(kv.bitmap);
        }

        if (fragment.captchaInput != null) {
            // The old text is cleared so it is not submitted against the new image.
            fragment.captchaInput.setText("");
            // post queues the keyboard call on the input's message queue, so it runs after the
            // current update.
            fragment.captchaInput.post(() -> ViewUtils.showSoftInput(fragment.captchaInput));
        }

        if (fragment.titleView != null) {
            fragment.titleView.setText(kv.title);
        }

        fragment.setLoading(false);
    }

    @Override
    public void onError(String requestCode, @NonNull Error kv) {
        // setLoading(false) shows the image view again, which still holds the previous bitmap if
        // there was one.
        fragment.setLoading(false);
        AppUtils.showToast(fragment.captchaImage, AppUtils.getStringOrEmpty(R.string.yoda_net_check_error_tips2));
    }
}
