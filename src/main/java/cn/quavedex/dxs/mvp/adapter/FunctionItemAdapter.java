/*
 * Renders menu entries as rows whose look depends on the entry. An entry is styled as enabled or
 * disabled, its row grows taller when it has a description, and it may show a flag image and a
 * count on the right. Each view is set in both branches on every bind, so a reused row keeps
 * nothing from its previous entry. The divider is hidden on the last row by comparing the holder's
 * position with the adapter's data size.
 */
package cn.quavedex.dxs.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.FunctionMenuItem;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

import com.garbetra.recyclerviewadapter.BaseQuickAdapter;
import com.garbetra.recyclerviewadapter.BaseViewHolder;

import java.util.List;

public class FunctionItemAdapter extends BaseQuickAdapter<FunctionMenuItem, FunctionItemAdapter.ViewHolder> {

    public FunctionItemAdapter(@Nullable List<FunctionMenuItem> data) {
        super(R.layout.item_function, data);
    }

    @Override
    protected void convert(ViewHolder helper, FunctionMenuItem item) {
        helper.show(item);
    }

    class ViewHolder extends BaseViewHolder {

        View parent;

        ImageView functionIcon;
        ImageView itemFlag;
        TextView mainTitle;
        TextView subTitle;
        View splitLine;

        TextView rightSubTitle;

        public ViewHolder(View v) {
            super(v);
            parent = v;
            functionIcon = v.findViewById(R.id.function_item_icon);
            itemFlag = v.findViewById(R.id.item_flag);
            mainTitle = v.findViewById(R.id.main_title);
            subTitle = v.findViewById(R.id.sub_title);
            rightSubTitle = v.findViewById(R.id.right_sub_title);
            splitLine = v.findViewById(R.id.split_line);
        }

        void show(FunctionMenuItem item) {
            mainTitle.setText(item.getName());
            // Usable entries get the color_2c334a title and the normal icon; unusable ones get the
            // color_9597a5 title and the disabled icon.
            if (item.isUsable()) {
                mainTitle.setTextColor(parent.getContext().getResources().getColor(R.color.color_2c334a));
                ImageLoadHelper.loadImage(parent.getContext(), item.getIcon(), functionIcon);
            } else {
                mainTitle.setTextColor(parent.getContext().getResources().getColor(R.color.color_9597a5));
                ImageLoadHelper.loadImage(parent.getContext(), item.getDisabledIcon(), functionIcon);
            }
            // The height is changed on the existing layout params, which are then set back so the
            // parent layout applies the change.
            ViewGroup.LayoutParams params = parent.getLayoutParams();

            // Without a description the row is 50dp tall and the subtitle is hidden; with one, it
            // is 75dp tall and the subtitle shows the text.
            if (TextUtils.isEmpty(item.getDescription())) {
                subTitle.setVisibility(View.GONE);
                params.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen50dp);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(item.getDescription());
                params.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen75dp);
            }
            parent.setLayoutParams(params);

            // Only the last row hides its divider; with 4 entries, position 3 hides it and
            // positions 0 to 2 show it.
            splitLine.setVisibility(getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);

            // Unlike the checks around it, this one tests only for null, so an empty flag string
            // still shows the image view.
            if (item.getFlag() != null) {
                itemFlag.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImage(parent.getContext(), item.getFlag(), itemFlag);
            } else {
                itemFlag.setVisibility(View.GONE);
            }

            // An empty, null or "0" count hides the right subtitle. Any other value, such as 3, is
            // shown as 3 followed by a space and the unit suffix.
            if (TextUtils.isEmpty(item.getBill()) || TextUtils.equals("0", item.getBill())) {
                rightSubTitle.setVisibility(View.GONE);
            } else {
                rightSubTitle.setText(String.format("%s 笔", item.getBill()));
                rightSubTitle.setVisibility(View.VISIBLE);
            }

        }
    }
}
