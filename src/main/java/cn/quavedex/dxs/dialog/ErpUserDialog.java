/*
 * Full-screen information dialog with no callbacks. A click on ll_root or tv_ok closes it, and
 * both branches only dismiss.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.ErpUserDialogBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_erp_user)
public class ErpUserDialog extends BaseDialog<ErpUserDialogBinding> {

    public ErpUserDialog(Context context) {
        super(context);
        // Stores the given context in the field inherited from BaseDialog before the content is
        // sized to the screen.
        this.context = context;
        int w = DensityUtils.getScreenWidth(context);
        int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.userLayout, binding.actionLayout, binding.nameText};
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        // The id is compared with if/else, so any id other than these two leaves the dialog open.
        int i = v.getId();
        if (i == R.id.ll_root) {
            dismiss();
        } else if (i == R.id.tv_ok) {
            dismiss();
        }
    }
}
