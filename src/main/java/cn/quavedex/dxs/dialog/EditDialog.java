/*
 * Full-screen confirm-or-cancel dialog. tv_cancel only dismisses, while tv_ok dismisses and then
 * calls the ConfirmListener stored through setDismissCallback, if one is set.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogEditBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_edit)
public class EditDialog extends BaseDialog<DialogEditBinding> {
    /**
     * Package-private and null until setDismissCallback runs; while null, tv_ok just closes the
     * dialog.
     */
    ConfirmListener listener;


    public interface ConfirmListener {
        void onConfirm();
    }
    public EditDialog(Context context) {
        super(context);
        final int w = DensityUtils.getScreenWidth(context);
        final int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    @Override
    protected View[] getClickViews() {
       View[] viewIds = new View[] {binding.titleText,binding.contentText};
        return viewIds;
    }

    @Override
    protected void initViews() {

    }
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            // The dialog is dismissed before onConfirm runs, so the listener sees it already
            // closed.
            case R.id.tv_ok:
                dismiss();
                if(listener != null){
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * Stores the listener that only a tv_ok click fires; cancelling or any other way of closing
     * leaves it uncalled.
     */
    public void setDismissCallback(ConfirmListener listener) {
       this.listener = listener;
    }
}
