/*
 * Full-screen dialog prompting the user to bind a shop. Its constructor stores a goHome flag and
 * sizes the content to the screen. A click on the button opens ManageAddShopActivity carrying that
 * flag, while a click on the message text just closes the dialog.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.ManageAddShopActivity;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogBindShopHintBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_bind_shop_hint)
public class BindShopHintDialog extends BaseDialog<DialogBindShopHintBinding> {
    private boolean goHome;


    public BindShopHintDialog(Context context, boolean goHome) {
        super(context);
        this.goHome = goHome;
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        // Uses the screen's pixel width and height so the layout covers the whole window.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        // Only these two views are offered for click handling, and onViewClicked tells them apart
        // by their layout ids.
        View[] views = new View[2];
        views[0] = binding.hintMessage;
        views[1] = binding.hintButton;
        return views;
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.hint_button:
                Intent mIntent = new Intent(context, ManageAddShopActivity.class);
                // The extra key "goHome" carries the flag given to the constructor.
                mIntent.putExtra("goHome", goHome);
                context.startActivity(mIntent);
                // Dismisses after starting the activity so the hint is gone once the new screen is
                // up.
                dismiss();
                break;
            case R.id.hint_message:
                dismiss();
                break;
        }
    }
}
