/*
 * Full-screen two-button dialog with a settable title. setTitle writes the title text,
 * getTitleView exposes the title view for further styling, and onViewClicked reports cancel or ok
 * to the optional OnDialogListener before dismissing.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.CustomDialogBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_custom)
public class CustomDialog extends BaseDialog<CustomDialogBinding> {
    /**
     * Keeps the last string passed to setTitle; nothing else in the class reads it.
     */
    private String text;
    private OnDialogListener listener;

    public CustomDialog(Context context) {
        super(context);
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.textView2, binding.textView3};
    }

    public TextView getTitleView(){
        return binding.textView1;
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            // The listener is called before dismiss, so it runs while the dialog is still showing.
            case R.id.tv_cancel:
                if(listener != null){
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_ok:
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public void setDismissCallback(OnDialogListener callback) {
        this.listener = callback;
    }

    public void setTitle(String msg){
        text = msg;
        binding.textView1.setText(text);
    }

    /**
     * onConfirm is fired by the ok id and onCancel by the cancel id.
     */
    public interface OnDialogListener{
        void onConfirm();
        void onCancel();
    }
}
