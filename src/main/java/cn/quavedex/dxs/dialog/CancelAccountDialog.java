/*
 * Full-screen confirmation dialog for cancelling the account. The constructor sizes the bound
 * layout to the screen, and BaseDialog routes clicks on the views from getClickViews to
 * onViewClicked. The cancel or ok id dismisses the dialog and then reports the choice to the
 * optional CancellableCallback.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogCancelAccountBinding;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.util.DensityUtils;

/**
 * 注销账号确认弹窗（取消 / 确认）
 */
@BindLayout(R.layout.dialog_cancel_account)
public class CancelAccountDialog extends BaseDialog<DialogCancelAccountBinding> {

    /**
     * Optional; when it is null a click still dismisses the dialog but reports nothing.
     */
    private CancellableCallback listener;

    public CancelAccountDialog(Context context) {
        super(context);
        // Width and height are taken from the screen size, so the root layout covers the whole
        // screen.
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
    }

    @Override
    protected void initViews() {
    }

    public void setListener(CancellableCallback listener) {
        this.listener = listener;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.textView1, binding.textView2};
    }

    @Override
    public void onViewClicked(View v) {
        // Each branch dismisses before calling the listener, so the callback runs while the dialog
        // is already closing.
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if(listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if(listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
