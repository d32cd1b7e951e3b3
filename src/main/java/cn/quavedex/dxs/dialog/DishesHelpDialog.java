/*
 * Full-screen help dialog for ordering dishes, sized to the screen in its constructor. Only a
 * tv_confirm click, passed on from BaseDialog, closes it.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogDishesHelpBinding;
import cn.quavedex.dxs.util.DensityUtils;

/**
 * Description: 点菜提示
 */
@BindLayout(R.layout.dialog_dishes_help)
public class DishesHelpDialog extends BaseDialog<DialogDishesHelpBinding> {

    public DishesHelpDialog(Context context) {
        super(context);
        final int w = DensityUtils.getScreenWidth(context);
        final int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.titleView};
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        // Any id other than tv_confirm falls through the switch and leaves the dialog open.
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }


}
