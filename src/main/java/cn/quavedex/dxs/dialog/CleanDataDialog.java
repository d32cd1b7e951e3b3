/*
 * Full-screen confirmation dialog for clearing data. setMessage fills in the body text, the cancel
 * id only dismisses, and the ok id runs the Cleanable set through setDismissCallback and then
 * dismisses.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogCleanDataBinding;
import cn.quavedex.dxs.minterface.Cleanable;
import cn.quavedex.dxs.util.DensityUtils;

/**
 * 清除数据弹窗
 */
@BindLayout(R.layout.dialog_cleandata)
public class CleanDataDialog extends BaseDialog<DialogCleanDataBinding> {
    private Cleanable listener;

    public CleanDataDialog(Context context) {
        super(context);
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(),new ViewGroup.LayoutParams(width,height));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected View[] getClickViews() {
        return new View[] { binding.titleText, binding.confirmText };
    }

    /**
     * The ok branch calls this listener without a null check, so it has to be set before the
     * dialog is shown.
     */
    public void setDismissCallback(Cleanable listener) {
        this.listener = listener;
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // clean runs before dismiss, so it executes while the dialog is still showing.
                listener.clean();
                dismiss();
                break;
        }
    }

    public void setMessage(String msg){
        // A null message leaves the layout's default text in place.
        if (msg == null){
            return;
        }
        binding.messageText.setText(msg);
    }
}
