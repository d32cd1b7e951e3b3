/*
 * A screen where the user fills in the hidden part of a masked name. The server prompt supplies a
 * message and a name such as "X*Y". The visible pieces become a fixed prefix and suffix of the
 * input, and the length of the asterisk run caps how many characters may be typed. When the input
 * is complete, the next button is enabled. Tapping the button, or submitting from the keyboard,
 * sends the text as "filledName" through submitRequest. Failure and notice callbacks dismiss
 * loading and re-enable the button so the user can try again.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.meituan.android.yoda.widget.view.TextSuccessInputView;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 补全姓名页面
 */
public final class CompleteNameFragment extends BaseFragment {

    /**
     * Enabled only while the input is complete. submitName disables it, and the failure and notice
     * callbacks enable it again.
     */
    BaseButton nextButton;
    TextSuccessInputView nameInput;
    private TextView messageView;

    /**
     * Matches one or more asterisks, so splitting a masked value on it leaves the visible pieces
     * around the hidden run.
     */
    private static final Pattern MASK_PATTERN = Pattern.compile("\\*+");

    @Override
    int getRequestCode() {
        return VerifyType.TYPE_NAME;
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
        if (nameInput != null) {
            nameInput.hideKeyboard();
        }
        if (messageView != null) {
            nameInput.hideKeyboard();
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
        // The typed part is cleared on every verification failure. The button comes back only when
        // handleError returns false.
        nameInput.clearInput();
        if (!handleError(requestCode, error, true)) {
            setButtonEnabled(nextButton, true);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // Each time the page becomes visible, the typed part is emptied.
            nameInput.clearInput();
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
        // The arguments must exist and carry "request_code"; with no arguments bundle, this line
        // throws.
        requestCode = getArguments().getString("request_code");
        if (getParentFragment() == null) {
            // Android does not allow nested fragments to be retained, so retention is requested
            // only when there is no parent fragment.
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completename, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        nextButton = (BaseButton) view.findViewById(R.id.yoda_cName_btn_next);
        bindBid(nextButton, "b_2zo66yoa");
        nextButton.setOnClickListener(v2 -> {
            submitName();
        });

        nameInput = (TextSuccessInputView) view.findViewById(R.id.yoda_cn_textSuccessInputView);
        bindBid(nameInput, "b_7t9qb9in");
        // When the input is complete, the button takes focus and the keyboard hides. The keyboard
        // submit action just clicks the button, so both paths end in submitName.
        nameInput.setInputMode(1)
                .setHideKeyboardOnComplete(true)
                .setTextChangeListener(text -> BehaviorReporter.recordViewEvent(nameInput, text))
                .setCompleteCallback(isComplete -> {
                    setButtonEnabled(nextButton, isComplete);
                    if (isComplete) {
                        nextButton.requestFocus();
                    }
                })
                .setSubmitListener(() -> nextButton.performClick());

        bindOtherTypeView(view, R.id.yoda_cn_choose_other_type, "b_eidl1in8", null);

        messageView = (TextView) view.findViewById(R.id.yoda_cn_textView2);

        requestPrompt();

        // Focus is requested 200 ms later, after initViews has returned and the prompt request has
        // started.
        postDelayed(() -> nameInput.requestFocus(), 200L);
    }

    private void requestPrompt() {
        requestData(null, new ResponseListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult yodaResult) {
                dismissLoading();
                Prompt prompt = null;
                try {
                    // The "prompt" value is turned into a string and parsed again with Gson. If
                    // the entry is missing, this throws NullPointerException, which is caught, and
                    // control falls through to the error handling below.
                    prompt = parsePrompt(yodaResult.data.get("prompt").toString());
                    // Only a prompt with a non-empty name returns early; any other result
                    // continues past the try.
                    if (prompt != null && !TextUtils.isEmpty(prompt.name)) {
                        messageView.setText(prompt.message);
                        fillMaskedName(prompt.name);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status 0 with an error object goes to handleError; any other outcome shows a
                // generic network toast.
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

    final void submitName() {
        showLoading();
        // Disabling the button before the request blocks repeat taps until a failure or notice
        // callback enables it again.
        setButtonEnabled(nextButton, false);
        HashMap<String, String> map = new HashMap<>();
        map.put("filledName", nameInput.getFullStr());
        Log.i(getTag(), "submit filled name");
        submitRequest(map, submitUrl);
    }


    private Prompt parsePrompt(String promptJson) {
        Prompt p = null;
        try {
            // A parse failure is reported to the error-tip tracker with the raw JSON, and the
            // method returns null.
            p = new Gson().fromJson(promptJson, new TypeToken<Prompt>() {
            }.getType());
        } catch (Exception e) {
            ActionTracker.ErrorTipManager.getInstance().report(AppUtils.getStringOrEmpty(R.string.yoda_complete_name_info_error), this, promptJson);
            e.printStackTrace();
        }
        return p;
    }

    private void fillMaskedName(String name) {
        // Some split results: "X*Y" gives [X, Y], so the prefix is X, the suffix is Y and the max
        // length is 3-1-1=1. "**Y" gives ["", Y], because a leading empty piece is kept, so the
        // max length is 3-0-1=2. "XY**" gives [XY], because trailing empty pieces are dropped, so
        // the prefix branch runs with max length 4-2=2.
        String[] result = MASK_PATTERN.split(name);
        if (result.length > 1) {
            nameInput.setPrefix(result[0])
                    .setSuffix(result[1])
                    .setMaxLength(name.length() - result[0].length() - result[1].length())
                    .relayout()
                    .enableBlink();
        } else if (result.length > 0) {
            if (name.startsWith("*")) {
                nameInput.setSuffix(result[0])
                        .setMaxLength(name.length() - result[0].length())
                        .relayout()
                        .enableBlink();
            } else {
                nameInput.setPrefix(result[0])
                        .setMaxLength(name.length() - result[0].length())
                        .relayout()
                        .enableBlink();
            }
        }
    }
}
