/*
 * Full-screen dialog with two choices that reports a diagnosis state. Each of the two button ids
 * first dismisses the dialog and then notifies the StateListener given at construction: tv_cancel
 * calls onEnter and tv_ok calls onExit. A null listener just closes the dialog.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogDiagnosisStateBinding;
import cn.quavedex.dxs.minterface.StateListener;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_diagnosis_state)
public class DiagnosisStateDialog extends BaseDialog<DialogDiagnosisStateBinding> {

    /**
     * Set only by the constructor. It is called after dismissal, so the callback runs once the
     * dialog is already closed.
     */
    private StateListener listener;

    public DiagnosisStateDialog(Context context, StateListener listener) {
        super(context);
        this.listener = listener;
        final int w = DensityUtils.getScreenWidth(context);
        final int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.stateTitle, binding.stateText};
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()){
            // The cancel id reports onEnter and the ok id reports onExit, so callers must follow
            // this mapping and not the id names.
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onEnter();
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if (listener != null) {
                    listener.onExit();
                }
                break;
        }
    }

}
