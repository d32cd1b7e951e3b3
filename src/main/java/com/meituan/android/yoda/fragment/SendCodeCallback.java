/*
 * Handles the server reply to a voice-code send request made by VoiceFragment, and both callbacks
 * hide its loading state first. On success it starts the resend countdown, focuses the code field,
 * shows the post-send tip and opens the keyboard 200 ms later. On an error that the fragment's
 * handleError does not consume, it either starts a further validation or re-enables the send
 * button.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

class SendCodeCallback implements ResponseListener<YodaResult> {

        final VoiceFragment voiceFragment;

        SendCodeCallback(VoiceFragment voiceFragment) {
            this.voiceFragment = voiceFragment;
        }

        @Override
        public void onSuccess(String requestCode, @NonNull YodaResult result) {
            voiceFragment.hideLoading();
            // The later steps touch the fragment's views, so an unusable fragment gets only a
            // context-error toast instead of the completion tip.
            if (voiceFragment.isFragmentInvalid()) {
                AppUtils.showToast(voiceFragment.getActivity(), AppUtils.createContextError().message);
                return;
            }
            AppUtils.showToast(voiceFragment.getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
            voiceFragment.startCountDown();
            voiceFragment.codeEditText.requestFocus();
            voiceFragment.showTipAfterSend();
            voiceFragment.startDelayed(() -> ViewUtils.showSoftInput(voiceFragment.codeEditText), 200L);
        }


        @Override
        public void onError(String requestCode, @NonNull final Error error) {
            voiceFragment.hideLoading();
            if (voiceFragment.handleError(requestCode, error, true)) {
                return;
            }
            if (voiceFragment.isFragmentInvalid()) {
                return;
            }
            // When the error carries a request code, startValidation runs a further verify with it
            // and sends the voice code again if that succeeds; without one, the user can simply
            // tap send again.
            if (!TextUtils.isEmpty(error.requestCode)) {
                voiceFragment.startValidation(error.requestCode);
            } else {
                voiceFragment.setSendCodeEnabled(true);
            }
        }
    }
