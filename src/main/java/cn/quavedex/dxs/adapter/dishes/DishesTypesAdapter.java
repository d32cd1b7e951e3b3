/*
 * Binds dish category tiles from DishesClassifyBean. Each tile picks an enabled or disabled icon
 * and shows either a name, nothing, or a top block with a count and an optional change text,
 * depending on the bean's state and show type. Every tile also gets a title and subtitle. The last
 * row hides its divider, and each row's bottom layout gets either white or a drawable background,
 * chosen through setShowItemBackground.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.BaseBindingAdapter;
import cn.quavedex.dxs.bean.dishes.DishesClassifyBean;
import cn.quavedex.dxs.databinding.ItemDishesTypesListBinding;

public class DishesTypesAdapter extends BaseBindingAdapter<DishesClassifyBean, ItemDishesTypesListBinding> {

    private static final int TYPE_PLAIN = 0;
    private static final int TYPE_ALTERNATE = 1;

    private Context mContext;

    private int[] typeValues = {TYPE_PLAIN, TYPE_ALTERNATE};
    private int compareMode = TYPE_PLAIN;
    private boolean showItemBackground = false;

    public DishesTypesAdapter(Context context) {
        mContext = context;
    }

    public void setCompareMode(int compareMode) {
        this.compareMode = compareMode;
    }

    @Override
    public ItemDishesTypesListBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_dishes_types_list, parent, false);
    }

    @Override
    public void bindItem(ItemDishesTypesListBinding itemBinding, int position, DishesClassifyBean data) {
        // Icons arrive as resource ids from the bean, so the enabled flag only chooses between two
        // ids.
        if (data.isShowEnable()) {
            itemBinding.iconImage.setImageResource(data.getEnableIconId());
        } else {
            itemBinding.iconImage.setImageResource(data.getDisableIconId());
        }

        // State 1 shows only the name, and state 3 hides both the name and the top block. Any
        // other state shows the top block and lets showType decide what it contains.
        if (data.getState() == 1) {
            itemBinding.nameText.setVisibility(View.VISIBLE);
            itemBinding.topLayout.setVisibility(View.GONE);
        } else if (data.getState() == 3) {
            itemBinding.nameText.setVisibility(View.GONE);
            itemBinding.topLayout.setVisibility(View.GONE);
        } else {
            itemBinding.nameText.setVisibility(View.GONE);
            itemBinding.topLayout.setVisibility(View.VISIBLE);
            // Show type 1 shows the count alone, type 2 adds the change text, and type 3 hides the
            // top block again. Any other value leaves the top block visible, with priceText and
            // countText as they were.
            switch (data.getShowType()) {
                case 1:
                    itemBinding.topLayout.setVisibility(View.VISIBLE);
                    itemBinding.priceText.setVisibility(View.GONE);
                    itemBinding.countText.setText(String.valueOf(data.getCount()));
                    break;

                case 2:
                    itemBinding.topLayout.setVisibility(View.VISIBLE);
                    itemBinding.priceText.setVisibility(View.VISIBLE);
                    itemBinding.countText.setText(String.valueOf(data.getCount()));
                    setCompareText(itemBinding.priceText, data.getChage());
                    break;

                case 3:
                    itemBinding.topLayout.setVisibility(View.GONE);
                    break;
            }
        }

        itemBinding.statusText.setText(data.getTitle());
        itemBinding.timeText.setText(data.getSubTitle());

        //设置分割线条
        if (position == getCount() - 1) {
            itemBinding.dividerView.setVisibility(View.GONE);
        } else {
            itemBinding.dividerView.setVisibility(View.VISIBLE);
        }

        // 选择item的背景或背景颜色
        View bg = itemBinding.bottomLayout;
        // Applied on every bind so that a recycled view does not keep a background from the other
        // setting.
        applyBackground(bg);
    }

    private void applyBackground(View view) {
        if (!showItemBackground) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            // setBackground exists only from API 16 (JELLY_BEAN) onward, so older devices use
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_item_function));
            } else {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.background_item_function));
            }
        }
    }


    private void setCompareText(TextView textView, int change) {
        // A positive change shows index 0 followed by the value, zero shows index 1 alone, and a
        // negative change shows index 2 with the absolute value. For example, -5 gives the third
        // entry followed by " 5". The array needs at least three entries.
        String[] typeList = mContext.getResources().getStringArray(R.array.dishes_comapre_type_title);
        if (change > 0) {
            textView.setText(typeList[0] + " " + String.valueOf(change));
        } else if (change == 0) {
            textView.setText(typeList[1]);
        } else {
            textView.setText(typeList[2] + " " + String.valueOf(Math.abs(change)));
        }
    }

    /**
     * Read on each bind, so rows already on screen change only when they are bound again.
     */
    public void setShowItemBackground(boolean showItemBackground) {
        this.showItemBackground = showItemBackground;
    }

}
