/*
 * Dialog for editing a numeric target. The constructor stores the current target and a listener,
 * then initViews strips any decimal part, fills the input and builds a styled hint. Confirming
 * checks that the trimmed input is non-empty, non-zero and does not start with '0'. An unchanged
 * value is treated as a cancel, and any other value goes to listener.onConfirm before the dialog
 * dismisses. cancel is overridden so that this class's cancel paths also notify onCancel, and the
 * back key and outside touches can't close the dialog.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.ToastUtils;

@BindLayout(R.layout.dialog_operate_set_target)
public class TargetInputDialog extends BaseDialog implements View.OnClickListener {
    private OnTargetConfirmListener listener;
    private String target;
    private EditText inputView;

    public TargetInputDialog(Context context, String target, OnTargetConfirmListener listener) {
        super(context);
        // Assigned before the initViews call below, which reads it.
        this.target = target;
        this.listener = listener;
        // Called here so the views are set up with the target and listener already stored.
        initViews();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected View[] getClickViews() {
        View[] views = new View[2];
        // The binding's type is not named, so views are looked up by id from the root rather than
        // through generated fields.
        views[0] = binding.getRoot().findViewById(R.id.tv_cancel);
        views[1] = binding.getRoot().findViewById(R.id.tv_confirm);
        return views;
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Goes through the overridden cancel, which notifies onCancel before dismissing.
                cancel();
                break;
            case R.id.tv_confirm:
                onConfirmClicked();
                break;
        }
    }

    private void onConfirmClicked() {
        // Trimmed so surrounding spaces don't count, and an all-space input is treated as empty.
        String input = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showShort(getContext().getString(R.string.target_empty_info));
            return;
        }
        // Example: "0" or "000" parses to 0 and shows the value-limit toast, while "007" parses to
        // 7 but begins with '0', so the leading-zero toast is shown.
        Integer val = Integer.valueOf(input);
        if (val == 0) {
            ToastUtils.showShort(getContext().getString(R.string.target_value_limit_info));
            return;
        } else {
            char first = input.charAt(0);
            if (first == '0') {
                ToastUtils.showShort(getContext().getString(R.string.target_limit_info));
                return;
            }
        }

        // 与原始值相同，直接取消
        if (input.equals(target)) {
            // Example: with target "120", an input of "120" ends here and reports onCancel rather
            // than onConfirm.
            cancel();
            return;
        }

        if (listener != null) {
            // Passes the trimmed string, not the parsed number, so the listener gets the digits as
            // typed.
            listener.onConfirm(input);
        }
        dismiss();
    }

    @Override
    protected void initViews() {
        // Example: "120.50" becomes "120", so the field shows only the integer part.
        target = stripDecimal(target);
        inputView = binding.getRoot().findViewById(R.id.et_target_input);
        inputView.setText(target);
        Editable etext = inputView.getText();
        // Puts the cursor after the last character so typing continues the existing value.
        Selection.setSelection(etext, etext.length());
        String postfix = "* 最多输入9位整数，且开头不为0";
        SpannableString spannableString = new SpannableString(postfix);
        int length = spannableString.length();
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.rgb(212, 0, 0));
        // Index 0, the leading asterisk, gets a red color here and a 14dp size below.
        spannableString.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int headSize = DensityUtils.dpToPx(getContext(), 14);
        AbsoluteSizeSpan headSizeSpan = new AbsoluteSizeSpan(headSize);
        spannableString.setSpan(headSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.rgb(41, 41, 41));
        // Index 2 to the end is styled dark grey here and 11dp below, while index 1 gets neither
        // span.
        spannableString.setSpan(span2, 2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int tailSize = DensityUtils.dpToPx(getContext(), 11);
        AbsoluteSizeSpan tailSizeSpan = new AbsoluteSizeSpan(tailSize);
        spannableString.setSpan(tailSizeSpan, 2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) binding.getRoot().findViewById(R.id.tv_limit)).setText(spannableString);
    }

    public interface OnTargetConfirmListener {
        void onConfirm(String target);

        void onCancel();
    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private String stripDecimal(String input) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // Cuts at the first '.', so "5." becomes "5".
        int index = input.indexOf(".");
        if (index != -1) {
            return input.substring(0, index);
        }
        return input;
    }
}
