/*
 * Collects a six-digit payment password in a masked box input and submits it. The next button is
 * enabled only while every box is filled. Clicking it sends the entered string as "payhash"
 * through submitRequest. The onPwd callbacks hide the loading state and then either re-enable the
 * button or, on a failure the base class does not retry, clear the input for a new attempt.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.model.behavior.BehaviorReporter;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;

import java.util.HashMap;

public final class PwdFragment extends BaseFragment {

    /**
     * Number of input boxes; the complete listener reports full only when all six are filled.
     */
    private static final int maxPwdLength = 6;

    TextInputView inputView;
    BaseButton nextButton;

    @Override
    String getPageKey() {
        return "c_gw10k5yb";
    }

    @Override
    int getBizType() {
        return VerifyType.TYPE_PAY_PWD;
    }

    @Override
    protected int getInputMode() {
        return 0;
    }

    @Override
    protected void onPwdSuccess(String sid, String token) {
        hideLoading();
    }

    @Override
    protected void onPwdFailure(String sid, com.meituan.android.yoda.retrofit.Error error) {
        hideLoading();
        // When handleRetryableError does not take over, the input is cleared, the button disabled
        // and focus returned so the user can type again.
        if (!handleRetryableError(sid, error, true)) {
            setButtonEnabled(nextButton, false);
            resetInput();
            inputView.requestFocus();
        }
    }

    @Override
    protected void onPwdNotice(String sid, int level, @Nullable Bundle data) {
        hideLoading();
        setButtonEnabled(nextButton, true);
    }

    @Override
    protected void onPwdTip(String sid, int level, @Nullable Bundle data) {
        hideLoading();
        setButtonEnabled(nextButton, true);
    }

    @Override
    protected void onPwdStep(String sid) {
        hideLoading();
        setButtonEnabled(nextButton, true);
    }

    @Override
    protected void onPwdExtra(String sid) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request code comes from the arguments, so the fragment must be created with a
        // "request_code" argument.
        requestCode = getArguments().getString("request_code");
        // Retained only when top-level, because the support library does not allow nested
        // fragments to be retained.
        if (getParentFragment() == null) {
            this.setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nextButton = (BaseButton) view.findViewById(R.id.yoda_pwd_btn_next);
        trackView(nextButton, "b_2zo66yoa");
        nextButton.setOnClickListener(v -> submitPassword());

        inputView = (TextInputView) view.findViewById(R.id.yoda_pwd_textInputView);
        trackView(inputView, "b_ydwuc8q0");

        inputView.setBoxCount(maxPwdLength)
                .setPasswordMode()
                .relayout()
                .enableCursorOnFocus()
                .setHideKeyboardOnFull(true)
                .setCompleteListener(full -> {
                    // The button tracks whether the input is full, and focus moves to it once the
                    // last digit is entered.
                    setButtonEnabled(nextButton, full);
                    if (full) {
                        nextButton.requestFocus();
                    }
                })
                .setInputListener(text -> BehaviorReporter.recordViewEvent(inputView, text));

        bindView(view, R.id.yoda_pwd_choose_other_type, "b_eidl1in8", null);
        // Focus is requested 200 ms after the view is set up rather than at once.
        postDelayed(() -> inputView.requestFocus(), 200L);
    }

    @Override
    protected void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Regaining focus always clears any partly typed password.
            inputView.clearAll();
        }
    }

    @Override
    void releaseViews() {
        // Detaches the click listener and ends input so neither view keeps calling back after
        // release.
        Button nextButton = this.nextButton;
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
        }
        TextInputView inputView = this.inputView;
        if (inputView != null) {
            inputView.finishInput();
        }
    }

    private void resetInput() {
        inputView.clearAll();
        setButtonEnabled(nextButton, false);
    }

    final void submitPassword() {
        showLoading();
        // The button is disabled while loading to block repeat submits; a callback re-enables it.
        setButtonEnabled(nextButton, false);
        HashMap<String, String> data = new HashMap<>();
        data.put("payhash", inputView.getFullStr());
        submitRequest(data, actionType);
    }

}
