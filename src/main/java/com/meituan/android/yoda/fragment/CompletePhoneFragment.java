/*
 * A screen where the user types the hidden digits of a masked phone number. The server prompt's
 * "mobile" value is split around its asterisk run. The visible pieces become a fixed prefix and
 * suffix, and the hidden run's length sets how many boxes the input shows. When every box is
 * filled, the next button is enabled. The button, or the keyboard enter action, sends the digits
 * as "filledMobile" through submitRequest. Failure and notice callbacks dismiss loading and
 * re-enable the button so the user can submit again.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.model.ActionTracker;
import com.meituan.android.yoda.model.behavior.BehaviorReporter;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 补全手机号页面
 */
public final class CompletePhoneFragment extends BaseFragment {

    /**
     * The box count is never set in initViews; it comes only from fillMaskedPhone after the prompt
     * arrives.
     */
    TextInputView phoneInput;
    BaseButton nextButton;

    /**
     * Matches a run of asterisks; splitting on it separates the visible digits from the hidden
     * run.
     */
    private static final Pattern MASK_PATTERN = Pattern.compile("\\*+");

    @Override
    int getRequestCode() {
        return VerifyType.TYPE_PHONE_NUMBER;
    }

    @Override
    String getPageCid() {
        return "c_03dwpoxt";
    }

    @Override
    void resetViews() {
        // The null checks let reset run before initViews has bound the views.
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
        }
        if (phoneInput != null) {
            phoneInput.finishInput();
        }
    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    protected void onVerifySuccess(String requestCode, String action) {
        dismissLoading();
    }

    @Override
    protected void onVerifyFailure(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        dismissLoading();
        // Re-enables the button only when handleError returns false. Unlike the visibility path,
        // this does not clear the digits.
        if (!handleError(requestCode, error, true)) {
            setButtonEnabled(nextButton, true);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // Empties every box each time the page becomes visible.
            phoneInput.clearAll();
        }
    }

    @Override
    protected void onCodeFailure(String requestCode, int requestCodeId, @Nullable Bundle cidBindingBundle) {
        dismissLoading();
        setButtonEnabled(nextButton, true);
    }

    @Override
    protected void onCodeError(String requestCode, int requestCodeId, @Nullable Bundle cidBindingBundle) {
        dismissLoading();
        setButtonEnabled(nextButton, true);
    }

    @Override
    protected void onNotifyShown(String requestCode) {
        dismissLoading();
        setButtonEnabled(nextButton, true);
    }

    @Override
    protected void onNotifyHidden(String requestCode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle holding "request_code"; without one, this line throws.
        requestCode = getArguments().getString("request_code");
        if (getParentFragment() == null) {
            // Retention is requested only for top-level instances, because Android rejects it for
            // nested fragments.
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completephone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        nextButton = (BaseButton) view.findViewById(R.id.yoda_cPhone_btn_next);
        bindBid(nextButton, "b_2zo66yoa");
        nextButton.setOnClickListener(v2 -> {
            submitPhone();
        });

        phoneInput = (TextInputView) view.findViewById(R.id.yoda_cp_textInputView);
        bindBid(phoneInput, "b_7t9qb9in");
        // Uses a numeric keyboard. The keyboard hides once the boxes are full, the complete
        // listener controls the button, and enter clicks the button, so every submission goes
        // through submitPhone.
        phoneInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER)
                .setInputListener(text -> BehaviorReporter.recordViewEvent(phoneInput, text))
                .setHideKeyboardOnFull(true)
                .setCompleteListener(isComplete -> {
                    setButtonEnabled(nextButton, isComplete);
                    if (isComplete) {
                        nextButton.requestFocus();
                    }
                }).setEnterListener(() -> nextButton.performClick());

        bindOtherTypeView(view, R.id.yoda_cp_choose_other_type, "b_eidl1in8", null);

        requestPrompt();

        // Delayed by 200 ms, so focus is requested after initViews has returned.
        postDelayed(() -> phoneInput.requestFocus(), 200L);

    }

    private void requestPrompt() {
        requestData(null, new ResponseListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult yodaResult) {
                dismissLoading();
                Prompt prompt = null;
                try {
                    // A missing "prompt" entry throws here, is caught, and falls through to the
                    // error handling below.
                    prompt = parsePrompt(yodaResult.data.get("prompt").toString());
                    // Only a non-empty mobile value returns early. Otherwise, status 0 with an
                    // error object goes to handleError, and anything else shows a network toast.
                    if (prompt != null && !TextUtils.isEmpty(prompt.mobile)) {
                        fillMaskedPhone(prompt.mobile);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (yodaResult.status == 0 && yodaResult.error != null) {
                    handleError(requestCode, yodaResult.error, false);
                } else {
                    AppUtils.showToast(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                dismissLoading();
                handleError(requestCode, error, false);
            }
        });
    }

    final void submitPhone() {
        showLoading();
        // The button stays disabled until a failure or notice callback enables it, which blocks
        // duplicate submissions.
        setButtonEnabled(nextButton, false);
        HashMap<String, String> map = new HashMap<>();
        map.put("filledMobile", phoneInput.getFullStr());
        submitRequest(map, submitUrl);
    }

    private Prompt parsePrompt(String promptJson) {
        Prompt p = null;
        try {
            p = new Gson().fromJson(promptJson, new TypeToken<Prompt>() {
            }.getType());
        } catch (Exception e) {
            // A parse failure is reported with the raw JSON, and null is returned, which sends
            // onSuccess to its error branch.
            ActionTracker.ErrorTipManager.getInstance().report(AppUtils.getStringOrEmpty(R.string.yodas_complete_phone_tips2), this, promptJson);
            e.printStackTrace();
        }
        return p;
    }

    private void fillMaskedPhone(String phone) {
        // Some split results: "138****1234" gives [138, 1234], so the box count is 11-3-4=4.
        // "****1234" gives ["", 1234], because a leading empty piece is kept, so it also has 4
        // boxes. "138****" gives [138], because trailing empties are dropped, so the prefix branch
        // sets 7-3=4 boxes.
        String[] result = MASK_PATTERN.split(phone);
        if (result.length > 1) {
            phoneInput.setPrefix(result[0])
                    .setSuffix(result[1])
                    .setBoxCount(phone.length() - result[0].length() - result[1].length())
                    .relayout()
                    .enableCursorOnFocus();
        } else if (result.length > 0) {
            if (phone.startsWith("*")) {
                phoneInput.setSuffix(result[0])
                        .setBoxCount(phone.length() - result[0].length())
                        .relayout()
                        .enableCursorOnFocus();
            } else {
                phoneInput.setPrefix(result[0])
                        .setBoxCount(phone.length() - result[0].length())
                        .relayout()
                        .enableCursorOnFocus();
            }
        }
    }
}
