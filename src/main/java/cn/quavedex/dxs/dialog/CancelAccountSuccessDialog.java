/*
 * Full-screen notice shown after an account is cancelled. Back presses and outside taps are turned
 * off, so the ok view is the only exit; it dismisses the dialog and then calls onConfirm on the
 * optional CancellableCallback.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.CancelAccountSuccessBinding;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.util.DensityUtils;

/**
 * 注销成功提示弹窗，不可取消
 */
@BindLayout(R.layout.dialog_cancel_account_success)
public class CancelAccountSuccessDialog extends BaseDialog<CancelAccountSuccessBinding> {

    private CancellableCallback listener;

    public CancelAccountSuccessDialog(Context context) {
        super(context);
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
        // Both flags are off so the user has to press ok, which is the only path that reaches the
        // onConfirm callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initViews() {
    }

    public void setListener(CancellableCallback listener) {
        this.listener = listener;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.textView1};
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            // Only tv_ok is handled; any other id that reaches here is ignored.
            case R.id.tv_ok:
                dismiss();
                if(listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
