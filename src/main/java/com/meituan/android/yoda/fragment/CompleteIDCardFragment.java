/*
 * A screen for entering six characters of an identity number. The input has six underline boxes
 * and submits on its own once every box is filled, sending the text under "identity" through
 * submitRequest to submitUrl. When the view is created, initViews sets up the widget and then
 * calls requestData to fetch a prompt. The name in that prompt is formatted into the tips text and
 * partly coloured red. Most BaseFragment verification and code callbacks here only dismiss the
 * loading indicator; a failed verification also empties the boxes.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.model.behavior.BehaviorReporter;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份证后六位填入页面
 */
public class CompleteIDCardFragment extends BaseFragment {

    /**
     * Six-box input. It is bound and configured in initViews, which has to run before any callback
     * here touches it.
     */
    TextInputView idInput;

    /**
     * Checked for null before the asynchronous prompt response writes to it.
     */
    private BaseTextView tipsView;

    @Override
    int getRequestCode() {
        return VerifyType.TYPE_IDCARD_VERIFY;
    }

    @Override
    void resetViews() {
        idInput.finishInput();
    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    String getPageCid() {
        return "c_techportal_ncwddppu";
    }

    @Override
    protected void onVerifySuccess(String requestCode, String action) {
        dismissLoading();
    }

    @Override
    protected void onVerifyFailure(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        // Every path through this method ends with the input emptied, so after any failed check
        // the user types all six characters again. The server message is shown as a toast only
        // when shouldShowToast allows it.
        dismissLoading();
        if (shouldShowToast(requestCode, error)) {
            AppUtils.showToast(getActivity(), error.message);
            idInput.clearAll();
        }
        if (!handleError(requestCode, error, true)) {
            idInput.clearAll();
        }
        idInput.clearAll();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    protected void onCodeFailure(String requestCode, int requestCodeId, @Nullable Bundle cidBindingBundle) {
        dismissLoading();
    }

    @Override
    protected void onCodeError(String requestCode, int requestCodeId, @Nullable Bundle cidBindingBundle) {
        dismissLoading();
    }

    @Override
    protected void onNotifyShown(String requestCode) {
        dismissLoading();
    }

    @Override
    protected void onNotifyHidden(String requestCode) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_complete_idcard_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view){
        tipsView = (BaseTextView)view.findViewById(R.id.tv_complete_id_tips);
        idInput = (TextInputView) view.findViewById(R.id.text_input_enter_id);
        // Uses a text-class keyboard with suggestions off rather than a number class, so
        // characters other than digits can be typed. Each change is passed to BehaviorReporter.
        idInput.setFrameColor(Color.parseColor("#999999"))
                .setSelectedFrameColor(Color.parseColor("#000000"))
                .setStrokeWidth(AppUtils.dpToPx(0.5f))
                .setBoxGap(AppUtils.dpToPx(11))
                .setBoxWidth(AppUtils.dpToPx(37))
                .setTextSize(AppUtils.dpToPx(27))
                .setStyle(TextInputView.STYLE_UNDERLINE)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT)
                .setInputListener(text -> BehaviorReporter.recordViewEvent(idInput, text))
                .setHideKeyboardOnFull(true)
                .enableCursorOnFocus()
                .setCompleteListener(isComplete -> {
                    // Fires when every box is filled. The loading indicator is shown and focus is
                    // cleared before the joined box text is submitted; only the "identity" key is
                    // sent.
                    if (isComplete) {
                        Statistics.getChannel("techportal")
                                .writeModelClick(AppUtil.generatePageInfoKey(this), "b_techportal_yz44ewby_mc", null,
                                        "c_techportal_ncwddppu");
                        showLoading();
                        Log.d(logTag, "inputComplete: ");
                        idInput.clearFocus();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("identity", idInput.getFullStr());
                        submitRequest(map, submitUrl);
                    }
                }).setEnterListener(() -> Log.d(logTag, "keyEnter: "));
        // Set after the style chain. With six boxes, the complete listener fires only once six
        // characters are in.
        idInput.setBoxCount(6);
        // The prompt fetch starts as soon as the views exist and shows its own loading indicator.
        requestPrompt();
    }

    private void requestPrompt() {
        showLoading();
        requestData(null, new ResponseListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult yodaResult) {
                dismissLoading();
                try {
                    // Unchecked cast: data's "prompt" entry is expected to be a map with a string
                    // "name". A missing or wrongly typed entry, or a failed format, lands in the
                    // empty catch below and leaves the tips with their layout text.
                    Map<String, Object> promptMap = (Map<String, Object>) yodaResult.data.get("prompt");
                    if (promptMap != null) {
                        String name = (String) promptMap.get("name");
                        if (!TextUtils.isEmpty(name)) {
                            String completeIdVerify = String.format(AppUtils.getStringOrEmpty(R.string.yoda_complete_id_verify_tips), name);
                            SpannableStringBuilder stylePrompt = new SpannableStringBuilder(completeIdVerify);
                            // Red spans from index 5 over the name length plus two characters. For
                            // a three-character name that is indices 5 to 9, with end 10
                            // exclusive. If the formatted text is shorter than the end offset,
                            // setSpan throws and the catch drops the tip.
                            stylePrompt.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + name.length() + 2, 33);
                            if (tipsView != null) {
                                tipsView.setText(stylePrompt);
                            }
                        }
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                dismissLoading();
                // Prompt fetch errors pass false to handleError, while the verification failure
                // path passes true.
                handleError(requestCode, error, false);
            }
        });
    }
}
