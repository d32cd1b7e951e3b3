/*
 * Collects the user's birthday as one step of completing information. After the views are bound,
 * it requests the prompt, and BirthdayPromptCallback then focuses the field. A text watcher shows
 * the clear button while there is text and enables next only at exactly eight characters.
 * submitBirthday locks the input and sends the text as "birthday". The result callbacks unlock it
 * again, except when handleError takes over a request error.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 补全信息步骤:输入生日
 */
public class CompleteBirthdayFragment extends BaseFragment {

    /**
     * birthdayInput is package-visible because BirthdayPromptCallback focuses it.
     */
    BaseEditText birthdayInput;
    private View clearButton;
    private BaseButton nextButton;
    /**
     * While true, updateButtons returns early, so text changes made during a submission cannot
     * enable next again.
     */
    private boolean inputLocked = false;

    private void loadPrompt() {
        requestInfo(null, new BirthdayPromptCallback(this));
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onPreSubmit(String preCode) {
    }

    private void updateButtons() {
        if (inputLocked) {// lock case
            return;
        }
        // For example, "1990" shows the clear button but leaves next disabled. "19900101", eight
        // characters, enables next.
        if (birthdayInput.getText().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }

        if (birthdayInput.getText().length() == 8) {
            setButtonEnabled(nextButton, true);
        } else {
            setButtonEnabled(nextButton, false);
        }
    }

    @Override
    void onSubmitReset() {
    }

    final void submitBirthday() {
        // The input is locked before verify, so the text cannot change while the request is in
        // flight.
        showLoading();
        setInputEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("birthday", birthdayInput.getText().toString());
        verify(params, requestUrl);
    }

    @Override
    protected void onSuccessCode(String code, int result, @Nullable Bundle args) {
        hideLoading();
        setInputEnabled(true);
    }

    @Override
    protected void onErrorCode(String preCode, int errorCode, @Nullable Bundle args) {
        hideLoading();
        setInputEnabled(true);
    }

    @Override
    protected void onRequestSuccess(String code, String response) {
        hideLoading();
    }

    @Override
    protected void onRequestError(String preCode, Error error) {
        hideLoading();
        // The input is unlocked and cleared only when handleError returns false. Otherwise it
        // stays locked.
        if (!handleError(preCode, error, true)) {
            setInputEnabled(true);
            birthdayInput.setText("");// 清空生日输入
        }
    }

    @Override
    protected void onSubmitFailed(String preCode) {
        hideLoading();
        setInputEnabled(true);
    }

    private void setInputEnabled(boolean enabled) {
        // The lock flag is the opposite of enabled and is set first, so the watcher's next
        // updateButtons call sees it.
        inputLocked = !enabled;
        setButtonEnabled(nextButton, enabled);
        birthdayInput.setEnabled(enabled);
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            // Clearing the text also triggers the watcher. During a locked submission
            // updateButtons returns at once, so the buttons do not change.
            birthdayInput.setText("");// 清空生日输入
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completebirthday, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 生日输入
        birthdayInput = (BaseEditText) view.findViewById(R.id.yoda_completebirthday_editText);
        setViewBid(birthdayInput, "b_e6zw369p");
        clearButton = view.findViewById(R.id.yoda_completebirthday_clear_phone);
        birthdayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        });
        // Clearing the text goes through the watcher, which hides this button and disables next.
        clearButton.setOnClickListener(v -> birthdayInput.setText(""));

        // 提交按钮
        nextButton = (BaseButton) view.findViewById(R.id.yoda_completebirthday_verify_next);
        nextButton.setOnClickListener(v -> submitBirthday());
        setViewBid(nextButton, "b_2zo66yoa");
        // Choosing another verification type clears focus from the birthday field.
        bindClick(view, R.id.yoda_completebirthday_choose_other_type, "b_eidl1in8", () -> {
            if (birthdayInput != null) {
                birthdayInput.clearFocus();
            }
        });
        // The prompt is requested last, because its callback focuses birthdayInput, which is bound
        // above.
        loadPrompt();
    }

    @Override
    String getPageCode() {
        return "c_9wa9xv1c";
    }

    @Override
    int getRequestType() {
        return VerifyType.TYPE_BIRTHDAY;
    }
}
