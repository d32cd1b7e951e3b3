/*
 * Drives a screen where the user enters a phone number or sees a prefilled one, asks for a voice
 * code, types it and submits it. Views are bound and the prefilled mobile is read only once the
 * fragment is attached. Text watchers then enable the send and verify buttons according to phone
 * validity, code presence and any running countdown. Sending goes through a confirmation dialog
 * and then a signed request whose reply SendCodeCallback handles, starting a 60-second countdown
 * that restores the send button when it ends. Verifying posts the typed code, and the result and
 * forward callbacks hide loading and re-enable verify.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.callbacks.PlainVerifyCaller;
import com.meituan.android.yoda.callbacks.ResultCallback;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.CountDownHelper;
import com.meituan.android.yoda.util.ViewUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;

import java.util.HashMap;

public class VoiceFragment extends BaseFragment {

    /**
     * Ids of the four tappable views; clickListener compares a tapped view's id against them to
     * choose the action.
     */
    private static final int VIEW_CLEAR_PHONE = R.id.yoda_sms_voice_clear_phone;
    private static final int VIEW_SEND_CODE = R.id.yoda_sms_voice_btn_send_code;
    private static final int VIEW_VERIFY_BTN = R.id.yoda_sms_voice_btn_verify;
    private static final int VIEW_CLEAR_CODE = R.id.yoda_sms_voice_clear_confirm_code;

    private BaseImageView clearPhoneButton;
    BaseEditText phoneEditText;
    BaseButton sendCodeButton;
    private BaseImageView clearCodeButton;
    /**
     * Package-visible because SendCodeCallback focuses this field and opens the keyboard on it
     * after a successful send.
     */
    BaseEditText codeEditText;
    BaseButton verifyButton;
    private View tipAfterSend;
    /**
     * Built lazily by showTipDialog and set back to null in onDestroyView, so a new view gets a
     * new dialog.
     */
    AlertDialog voiceTipDialog;
    /**
     * Non-null from startCountDown until resetSendCode or releaseResources runs; the phone watcher
     * checks it so a valid number cannot re-enable send while a countdown is running.
     */
    private CountDownHelper countDownTimer;

    /**
     * Filled from the verify data. When it is non-empty, the phone watcher skips its send-button
     * logic and sendVoiceCode does not send the typed number.
     */
    private String mobile;

    /**
     * The send button only opens the tip dialog, and the code is actually requested from that
     * dialog's confirm button. Verify hides the keyboard before submitting.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == VIEW_CLEAR_PHONE) {
                phoneEditText.setText("");
            } else if (id == VIEW_SEND_CODE) {
                showTipDialog();
            } else if (id == VIEW_VERIFY_BTN) {
                ViewUtils.hideSoftInput(verifyButton);
                verifyCode();
            } else if (id == VIEW_CLEAR_CODE) {
                codeEditText.setText("");
            }
        }
    };

    /**
     * Verify is enabled only when a phone is available (a prefilled mobile, or a typed number that
     * AppUtils.isValidPhone accepts) and the code field is non-empty. For example, with no
     * prefilled mobile, a typed number that fails the check keeps verify disabled even after a
     * code is entered.
     */
    private void updateVerifyButton() {
        if ((!TextUtils.isEmpty(mobile) || AppUtils.isValidPhone("86", phoneEditText.getText().toString()))
                && !TextUtils.isEmpty(codeEditText.getText())) {
            setViewEnabled(verifyButton, true);
        } else {
            setViewEnabled(verifyButton, false);
        }
    }

    /**
     * Must run after initViews because it writes to phoneEditText and the send button. If
     * verifyData or its result is null, nothing here runs and the buttons keep their layout
     * state.
     */
    final void initData() {
        // Arguments are required here; a fragment created without them makes getArguments() return
        // null and this line throws.
        requestCode = getArguments().getString("request_code");
        if (verifyData != null && verifyData.result != null) {
            // Only the "mobile" entry is read, and a non-null result is expected to carry a
            // non-null data map.
            Object obj = verifyData.result.data.get("mobile");
            if (obj != null) {
                mobile = obj.toString();
            }
            if (!TextUtils.isEmpty(mobile)) {
                // A known mobile enables send immediately, and the phone field keeps whatever
                // enabled state the layout gave it.
                phoneEditText.setText(mobile);
                setSendCodeEnabled(true);
            } else {
                updateVerifyButton();
                setSendCodeEnabled(false);
                phoneEditText.setEnabled(true);
                // After a 300 ms delay, the empty phone field takes focus and the keyboard opens
                // so the user can type a number.
                phoneEditText.postDelayed(() -> {
                    phoneEditText.requestFocus();
                    ViewUtils.showSoftInput(phoneEditText);
                }, 300L);
            }
        }
    }

    @Override
    int getFragmentCode() {
        return VerifyType.TYPE_VOICE;
    }

    @Override
    String getPageKey() {
        return "c_c177hug3";
    }

    @Override
    protected int getPageType() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a top-level fragment is retained across configuration changes; nested fragments
        // cannot be retained.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_sms_voice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Deferred through runOnAttached. initViews must run before initData because initData
        // writes to the views that initViews looks up.
        runOnAttached(() -> {
            initViews(view);
            initData();
        });
        // Tapping the choose-other-type entry clears focus from both fields. The null checks cover
        // a tap that arrives before the views are bound.
        createView(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8", () -> {
            if (phoneEditText != null) {
                phoneEditText.clearFocus();
            }
            if (codeEditText != null) {
                codeEditText.clearFocus();
            }
        });
    }

    final void showTipAfterSend() {
        tipAfterSend.setVisibility(View.VISIBLE);
    }

    /**
     * Serves as the countdown's finish action. It cancels any timer, restores the original label
     * while the fragment is valid, and re-enables sending. Nulling the timer tells the phone
     * watcher that no countdown is running.
     */
    final void resetSendCode() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!isFragmentInvalid()) {
            sendCodeButton.setText(AppUtils.getStringOrEmpty(R.string.yoda_voice_query_code));
        }
        setSendCodeEnabled(true);
        countDownTimer = null;
    }

    /**
     * Sending is disabled before the request so repeated taps cannot start a second one;
     * SendCodeCallback later re-enables it or starts the countdown. The typed phone goes out as
     * "mobile" only when the verify data supplied none.
     */
    final void sendVoiceCode() {
        if (isFragmentInvalid()) {
            return;
        }
        showLoading();
        setSendCodeEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(mobile)) {
            params.put("mobile", phoneEditText.getText().toString());
        }
        requestWithSignature(params, new SendCodeCallback(this));
    }

    /**
     * Besides enabling or disabling the button, this switches its label between two fixed grey
     * text colours.
     */
    void setSendCodeEnabled(boolean enabled) {
        if (enabled) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(Color.parseColor("#666666"));
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
        }
    }

    /**
     * Runs for 60,000 ms in 1,000 ms ticks and writes each tick's text onto the send button, which
     * stays disabled for about 60 seconds. Any earlier timer is cancelled first so that two timers
     * never update the label.
     */
    final void startCountDown() {
        setSendCodeEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = CountDownHelper.create(60 * 1000,
                1000,
                text -> sendCodeButton.setText(text),
                () -> resetSendCode());
        countDownTimer.start();
    }

    @Override
    void releaseResources() {
        // Only a running timer is cancelled and dropped here; a timer that has finished was
        // already cleared by resetSendCode.
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Verify stays disabled until onFailureResult or a forward callback re-enables it. The typed
     * code is sent as "voicecode" through the shared responseListener.
     */
    final void verifyCode() {
        if (isFragmentInvalid()) {
            return;
        }
        showLoading();
        setViewEnabled(verifyButton, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("voicecode", codeEditText.getText().toString());
        request(params, responseListener);
    }

    /**
     * Runs a further verification for the request code taken from a send error. Every outcome
     * removes that code's DataCache entry. A cancel or an unhandled error re-enables sending,
     * while success calls sendVoiceCode again, whose reply comes back through SendCodeCallback.
     */
    final void startValidation(String requestCode) {
        if (isFragmentInvalid()) {
            return;
        }
        ResultCallback resultCallback = new ResultCallback(getActivity(), new YodaResponseListener() {
            @Override
            public void onCancel(String requestCode) {
                hideLoading();
                if (!isFragmentInvalid()) {
                    setSendCodeEnabled(true);
                }
                DataCache.remove(requestCode);
            }

            @Override
            public void onError(String requestCode, Error error) {
                if (!isFragmentInvalid()) {
                    hideLoading();
                    if (!handleError(requestCode, error, true)) {
                        setSendCodeEnabled(true);
                    }
                }
                DataCache.remove(requestCode);
            }

            @Override
            public void onYodaResponse(String requestCode, String data) {
                hideLoading();
                if (!isFragmentInvalid()) {
                    sendVoiceCode();
                }
                DataCache.remove(requestCode);
            }
        });
        new PlainVerifyCaller(getActivity(), resultCallback).verify(requestCode);
    }

    @Override
    protected void onSuccessResult(String requestCode, String data) {
        // Verify is not re-enabled after a success; only the loading state ends.
        hideLoading();
    }

    @Override
    protected void onFailureResult(String requestCode, final Error error) {
        hideLoading();
        // When handleError does not consume the error, verify is re-enabled and the code field is
        // cleared for a fresh attempt.
        if (!handleError(requestCode, error, true)) {
            setViewEnabled(verifyButton, true);
            codeEditText.setText("");
        }
    }

    /**
     * The dialog is built once per view and reused on later clicks. Touches outside do not dismiss
     * it. "Inconvenient" only dismisses, and "convenient" dismisses and then sends.
     */
    final void showTipDialog() {
        if (isFragmentInvalid()) {
            return;
        }
        if (voiceTipDialog == null) {
            FragmentActivity activity = getActivity();
            // The message is padded by padding on all sides. Half of it (padding >> 1) is the
            // buttons' top and bottom padding and the row's bottom margin; for example, if padding
            // is 60, the half is 30.
            int padding = (int) AppUtils.dpToPx(20.0f);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView textView = new TextView(activity);
            textView.setText(AppUtils.getStringOrEmpty(R.string.yoda_voice_user_tips1));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            textView.setTextColor(Color.BLACK);

            textView.setPadding(padding, padding, padding, padding);
            linearLayout.addView(textView);
            int paddingTopBottom = padding >> 1;

            LinearLayout bottom = new LinearLayout(activity);
            bottom.setOrientation(LinearLayout.HORIZONTAL);

            // Both buttons inflate the same layout with no parent, so their sizing comes from the
            // LinearLayout they are added to.
            TextView cancel = (TextView) LayoutInflater.from(activity).inflate(R.layout.yoda_button_effective_other_confirm, null);
            cancel.setTextColor(UIConfigManager.getStyle().getPrimaryColor());
            cancel.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            cancel.setText(AppUtils.getStringOrEmpty(R.string.yoda_voice_user_tips3_inconvenient));
            cancel.setOnClickListener(v -> voiceTipDialog.dismiss());
            bottom.addView(cancel);

            TextView ok = (TextView) LayoutInflater.from(activity).inflate(R.layout.yoda_button_effective_other_confirm, null);
            ok.setTextColor(UIConfigManager.getStyle().getPrimaryColor());
            ok.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
            ok.setText(AppUtils.getStringOrEmpty(R.string.yoda_voice_user_tips2_convenient));
            ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            // This is the only path from a send-button tap to sendVoiceCode.
            ok.setOnClickListener(v -> {
                voiceTipDialog.dismiss();
                sendVoiceCode();
            });
            bottom.addView(ok);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right-aligns the button row under the message text.
            params.gravity = Gravity.RIGHT;
            params.bottomMargin = paddingTopBottom;
            linearLayout.addView(bottom, params);

            voiceTipDialog = new AlertDialog.Builder(activity).setView(linearLayout).create();
            voiceTipDialog.setCanceledOnTouchOutside(false);
        }
        // Shows the dialog on every call, whether it was just built or reused.
        voiceTipDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is tied to the current activity; it is rebuilt on the next click.
        if (voiceTipDialog != null) {
            voiceTipDialog.dismiss();
            voiceTipDialog = null;
        }
    }

    @Override
    protected void clearInputs(boolean isErrorHappened) {
        // Inputs are cleared only on error. The phone field is emptied only while it is editable,
        // so a disabled field keeps its number.
        if (isErrorHappened) {
            if (phoneEditText.isEnabled()) {
                phoneEditText.setText("");
            }
            codeEditText.setText("");
        }
    }

    @Override
    protected void forwardSuccess(String data, int code, @Nullable Bundle extras) {
        hideLoading();
        setViewEnabled(verifyButton, true);
    }

    @Override
    protected void forwardFailure(String data, int code, @Nullable Bundle extras) {
        hideLoading();
        setViewEnabled(verifyButton, true);
    }

    /**
     * Forwarded events cause no change on this screen.
     */
    @Override
    protected void forwardEvent(String type) {

    }

    @Override
    protected void forwardMessage(String type) {
        hideLoading();
        setViewEnabled(verifyButton, true);
    }

    /**
     * Watchers are attached before some of the views they touch (the send and clear-code buttons)
     * are looked up. This works because no text change fires until this method has returned.
     */
    private void initViews(View view) {
        tipAfterSend = view.findViewById(R.id.yoda_sms_voice_tip_after_send);
        clearPhoneButton = (BaseImageView) view.findViewById(VIEW_CLEAR_PHONE);
        bindTrackId(clearPhoneButton, "");

        BaseEditText baseEditText = phoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
        // The phone field accepts at most 11 characters.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        bindTrackId(phoneEditText, "b_20j2aot6");

        //辅助View状态的变化
        baseEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A prefilled mobile skips this block and only refreshes verify. Otherwise a valid
                // number enables send unless a countdown is running, an invalid or empty number
                // disables it, and the clear button is visible only for non-empty text.
                if (TextUtils.isEmpty(mobile)) {
                    if (phoneEditText.getText().length() > 0) {
                        if (clearPhoneButton.getVisibility() == View.GONE) {
                            clearPhoneButton.setVisibility(View.VISIBLE);
                        }
                        if (AppUtils.isValidPhone("86", phoneEditText.getText().toString())) {
                            if (countDownTimer == null || !countDownTimer.isRunning()) {
                                setSendCodeEnabled(true);
                            }
                        } else {
                            if (sendCodeButton.isEnabled()) {
                                setSendCodeEnabled(false);
                            }
                        }
                    } else {
                        clearPhoneButton.setVisibility(View.GONE);
                        if (sendCodeButton.isEnabled()) {
                            setSendCodeEnabled(false);
                        }
                    }
                }
                updateVerifyButton();
            }
        });

        sendCodeButton = (BaseButton) view.findViewById(VIEW_SEND_CODE);
        sendCodeButton.setText(AppUtils.getStringOrEmpty(R.string.yoda_voice_query_code));
        bindTrackId(sendCodeButton, "b_06ucgp03");

        codeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
        bindTrackId(codeEditText, "b_7o8pvkaz");
        codeEditText.setCursorVisible(true);

        codeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear-code button is visible exactly while the code field has text; verify
                // is refreshed after every edit.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearCodeButton.setVisibility(View.VISIBLE);
                } else {
                    clearCodeButton.setVisibility(View.GONE);
                }
                updateVerifyButton();
            }
        });

        clearCodeButton = (BaseImageView) view.findViewById(VIEW_CLEAR_CODE);
        bindTrackId(clearCodeButton, "");

        verifyButton = (BaseButton) view.findViewById(VIEW_VERIFY_BTN);
        bindTrackId(verifyButton, "b_2zo66yoa");

        clearPhoneButton.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);
        verifyButton.setOnClickListener(clickListener);
        clearCodeButton.setOnClickListener(clickListener);
    }
}
