/*
 * Full-screen confirmation dialog for exiting. tv_ok dismisses and calls
 * CancellableCallback.onConfirm, and tv_cancel dismisses and calls onCancel. The callback is
 * optional and set through setListener.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.ConfirmDialogBinding3;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_exit)
public class ExitDialog extends BaseDialog<ConfirmDialogBinding3> {

    /**
     * Null until setListener runs; while null, both buttons only dismiss.
     */
    private CancellableCallback listener;

    public ExitDialog(Context context) {
        super(context);
        final int w = DensityUtils.getScreenWidth(context);
        final int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.cancelText, binding.okText};
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            // Dismissal comes first in both branches, so each callback runs with the dialog
            // already closed.
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * Replaces any earlier callback; passing null makes both buttons close the dialog silently.
     */
    public void setListener(CancellableCallback listener) {
        this.listener = listener;
    }
}
