/*
 * Reports the result of the send-code request started by SmsFragment.sendSmsCode. On success it
 * confirms with a toast, starts the resend countdown and focuses the code field. On failure the
 * fragment's shared error handling goes first; then the listener either runs another verification
 * for the error's request code or lets the user tap send again.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.RequestListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

class SendCodeListener implements RequestListener<YodaResult> {

    /**
     * Every callback reads this fragment's state at the moment the response arrives, not when the
     * request was made.
     */
    final SmsFragment fragment;

    SendCodeListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String requestCode, @NonNull YodaResult data) {
        // Loading is dismissed on both paths, so the spinner never outlives the request, even
        // after the fragment has detached.
        fragment.dismissLoading();
        if (!fragment.isFragmentDetached()) {
            AppUtils.showToast(fragment.getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
            fragment.startCountDown();
            // Focus is requested now, but the soft keyboard opens 200 ms later through the
            // fragment's post, after the focus change has settled.
            fragment.codeEditText.requestFocus();
            //show soft keyboard
            fragment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showSoftInput(fragment.codeEditText);
                }
            }, 200);
        } else {
            AppUtils.showToast(fragment.getActivity(), AppUtils.createContextError().message);
        }
    }

    @Override
    public void onError(String requestCode, @NonNull Error error) {
        //handle error
        fragment.dismissLoading();
        if (fragment.handleError(requestCode, error, true)) {
            return;
        }
        if (!fragment.isFragmentDetached()) {
            // A non-empty requestCode on the error goes to retryWithRequestCode, which verifies it
            // and resends the code on success; otherwise the send button is simply re-enabled.
            if (!TextUtils.isEmpty(error.requestCode)) {
                fragment.retryWithRequestCode(error.requestCode);
            } else {
                fragment.setSendButtonEnabled(true);
            }
        }
    }
}
