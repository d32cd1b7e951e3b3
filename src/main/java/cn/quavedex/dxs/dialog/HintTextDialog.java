/*
 * Full-screen message dialog with a settable title and body, and any click passed to onViewClicked
 * closes it.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogHintTextBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_hint_text)
public class HintTextDialog extends BaseDialog<DialogHintTextBinding> {

    public HintTextDialog(Context context) {
        super(context);
        final int w = DensityUtils.getScreenWidth(context);
        final int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.contentText};
    }

    @Override
    protected void initViews() {

    }

    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument picks this version, which
     * writes to titleText and not to the window title.
     */
    public void setTitle(String title){
        binding.titleText.setText(title);
    }
    public void setMessage(String message){
        binding.contentText.setText(message);
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        // No id is checked, so any registered view closes the dialog.
        dismiss();
    }
}
