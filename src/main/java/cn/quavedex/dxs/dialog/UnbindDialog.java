/*
 * Two-button dialog for unbinding, with no content size set here. Cancel dismisses it. Ok only
 * calls the OnConfirmListener and leaves the dialog open, so closing it after a confirm is up to
 * the caller.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogUnbindBinding;

@BindLayout(R.layout.dialog_unbind)
public class UnbindDialog extends BaseDialog<DialogUnbindBinding>{

    OnConfirmListener listener;

    public UnbindDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
    }

    public void setDismissCallback(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * preventDismiss is passed unchanged to the BaseDialog constructor.
     */
    public UnbindDialog(Context context, boolean preventDismiss) {
        super(context, preventDismiss);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.messageText, binding.confirmText};
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // With no listener set, ok does nothing at all.
                if(listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
