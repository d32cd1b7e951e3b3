/*
 * Full-screen loading dialog with background dimming turned off. cancelable and
 * canceledOnTouchOutside wrap the Dialog setters and return this, so they can be chained after
 * construction.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogLoadingBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_loading)
public class LoadingDialog extends BaseDialog<DialogLoadingBinding> {

    public LoadingDialog(Context context) {
        super(context);
        final int w = DensityUtils.getScreenWidth(context);
        final int h = DensityUtils.getScreenHeight(context);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the loading view at normal brightness.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    /**
     * Returns this for chaining, for example new
     * LoadingDialog(ctx).cancelable(false).canceledOnTouchOutside(false).show().
     */
    public LoadingDialog cancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public LoadingDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
