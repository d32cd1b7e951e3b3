/*
 * Shows an error message and, when the current verification offers more than one type, a button
 * that switches to another type. The message and the page type to open are static fields, set
 * through setErrorText and setErrorType. They are shared by every instance, and the text must be
 * set before the view is created for it to appear. initViews copies the text into the view, and
 * refresh copies it again, so a later setErrorText shows after a refresh. Most of the verify
 * callbacks do nothing here.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.interfaces.CompletionCallback;
import com.meituan.android.yoda.widget.view.BaseButton;

public final class InfoErrorFragment extends BaseFragment {

    /**
     * Static, so a value set for one error page is still there for the next instance until it is
     * replaced.
     */
    private static String errorText;

    /**
     * Static page type passed to openPage when the switch button is tapped; it stays -1 until
     * setErrorType is called.
     */
    static int errorType = -1;

    private TextView errorTextView;

    @Override
    int getRequestCode() {
        // Also set as the button's type in setupChooseOtherTypeButton.
        return Integer.MAX_VALUE - 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment with no parent retains its instance across recreation; a nested one is
        // left as is.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_infoerror, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        errorTextView = (TextView) view.findViewById(R.id.yoda_error_textView1);
        errorTextView.setText(errorText);
        // The callback is null, so a tap only opens the page for errorType.
        setupChooseOtherTypeButton(view, R.id.yoda_error_choose_other_type, "b_eidl1in8", null);
    }

    @Override
    protected View setupChooseOtherTypeButton(@NonNull final View view, @IdRes int id, final String text, final CompletionCallback completionCallback) {
        ActionResultHolder actionResultHolder = verifyData;
        // With no verify data, or one origin type or fewer, there is nothing to switch to, so the
        // button is not configured and null is returned.
        if (actionResultHolder == null || actionResultHolder.verifyTypes.getOriginCount() <= 1) {
            return null;
        }
        BaseButton button = (BaseButton) view.findViewById(id);
        button.setPageInfo(pageInfo).setType(getRequestCode()).setRequestCode(requestCode).setBid(text);
        bindBid(button, text);
        button.applyConfig();
        if (!UIConfigManager.getStyle().isDefaultStyle()) {
            button.setTextColor(UIConfigManager.getStyle().getTextColor());
        }
        // The completion callback runs first and then the page switch, each only when non-null.
        button.setOnClickListener(v -> {
            if (completionCallback != null) {
                completionCallback.onComplete();
            }
            if (fragmentCallback != null) {
                fragmentCallback.openPage(requestCode, errorType, null);
            }
        });
        return button;
    }

    public static void setErrorText(String errorStr) {
        errorText = errorStr;
    }

    public static void setErrorType(int type) {
        errorType = type;
    }

    @Override
    protected void onVerifyFinish(String requestCode) {
    }

    @Override
    protected void onVerifyFailed(String requestCode, int errorType, @Nullable Bundle rawData) {
    }

    @Override
    protected void refresh(boolean reSend) {
        // Needs initViews to have run, since errorTextView is only assigned there.
        errorTextView.setText(errorText);
    }

    @Override
    void reset() {
    }

    @Override
    String getPageName() {
        return InfoErrorFragment.class.getName();
    }

    @Override
    protected int getStyleFlag() {
        return 0;
    }

    @Override
    protected void onVerifySuccess(String requestCode, String error) {
    }

    @Override
    protected void onVerifyError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
    }

    @Override
    protected void onVerifyCancel(String requestCode) {
    }

    @Override
    protected void onVerifyNext(String requestCode, int errorType, @Nullable Bundle rawData) {
    }
}
