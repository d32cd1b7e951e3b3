/*
 * Notice dialog that cannot be cancelled, sized to 72.5% of the screen width with wrapped height.
 * In this class it is dismissed only by a click on a view with the confirm or close id.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.NoticeDialogBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_silent_notice)
public class SilentNoticeDialog extends BaseDialog<NoticeDialogBinding> {


    public SilentNoticeDialog(Context context) {
        super(context);
        // With cancelable off, neither the back key nor a touch outside closes the dialog.
        this.setCancelable(false);
        int screenWidth = DensityUtils.getScreenWidth(context);
        // The width is truncated to an int: a 1080-pixel screen gives 783 pixels.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams((int) (screenWidth * 0.725F), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.nameText, binding.imageView};
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            // confirm falls through to close, so both ids just dismiss.
            case R.id.confirm:
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
