/*
 * Full-screen dialog reporting a payment result. Callers set a message, a pay state and an
 * optional success callback. Pressing the ok button runs the callback only when the state is "1",
 * then dismisses either way.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.ContentDialogBinding;
import cn.quavedex.dxs.minterface.SuccessCallback;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.StringUtils;

@BindLayout(R.layout.dialog_paystate)
public class PayStateDialog extends BaseDialog<ContentDialogBinding> {
    private SuccessCallback successCallback;
    private String payState;

    public PayStateDialog(Context context) {
        super(context);
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        // Sized to the screen's pixel width and height so the layout fills the window.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
    }

    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.okButton};
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v.getId() == R.id.tv_ok) {
            // A null or empty state, or any value other than "1", skips the callback, and the
            // dialog still closes.
            if (StringUtils.isNotEmpty(payState) && payState.equals("1")) {
                if (successCallback != null) {
                    successCallback.success();
                }
            }
            dismiss();
        }
    }

    public void setMessage(String message) {
        // A null message leaves whatever text the view already shows.
        if (message == null) {
            return;
        }
        binding.messageText.setText(message);
    }
}
