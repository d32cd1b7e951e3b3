/*
 * Lists dishes with a 1-based rank, the name and the trimmed sales amount, optionally followed by
 * a type label read from a string array. The label column appears only when showCompare is passed
 * as true to the three-argument constructor. With the one-argument constructor, showCompare stays
 * false and compareType stays 0. compareType matters only for the label of beans whose own type is
 * 0. Row backgrounds alternate by position.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.BaseBindingAdapter;
import cn.quavedex.dxs.bean.dishes.DishesComapareBean;
import cn.quavedex.dxs.databinding.ItemDishesAnalysisResultListBinding;
import cn.quavedex.dxs.util.DoubleTrimmer;

public class DishesCompareAdapter extends BaseBindingAdapter<DishesComapareBean, ItemDishesAnalysisResultListBinding> {

    /**
     * These are the values accepted for compareType. Only TYPE_COUNT is tested, and TYPE_RANK
     * selects the other label simply by not matching it.
     */
    public static final int TYPE_COUNT = 1;
    public static final int TYPE_RANK = 2;

    private Context mContext;

    /**
     * Set only in the constructor; there are no setters.
     */
    private boolean showCompare;
    private int compareType;

    public DishesCompareAdapter(Context context) {
        mContext = context;
    }

    public DishesCompareAdapter(Context context, boolean showCompare, int compareType) {
        mContext = context;
        this.showCompare = showCompare;
        this.compareType = compareType;
    }

    @Override
    public ItemDishesAnalysisResultListBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_dishes_analysis_result_list, parent, false);
    }

    @Override
    public void bindItem(ItemDishesAnalysisResultListBinding itemBinding, int position, DishesComapareBean data) {
        itemBinding.rateText.setText(String.valueOf(position + 1));
        itemBinding.nameText.setText(data.getDishName());

        itemBinding.amountText.setText(DoubleTrimmer.trimTrailingZeros(data.getDishSales()));
        if (showCompare) {
            itemBinding.valueText.setText(getTypeTitle(data.getType()));
            itemBinding.valueText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the row layout.
            itemBinding.valueText.setVisibility(View.INVISIBLE);
        }

        String backgroundColor;
        if (position % 2 == 1) {
            backgroundColor = "#FFFFFFFF";
        } else {
            backgroundColor = "#FFF7F8FC";
        }

        itemBinding.itemLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }


    /**
     * 获取每个类型的数据标题
     */
    private String getTypeTitle(int type) {
        // Type 0 reads index 4 of types_title_of_analysis when compareType is TYPE_COUNT and index
        // 5 otherwise; any other type reads index type - 1, so type 3 reads index 2. The array
        // therefore needs at least six entries, and non-zero types must be between 1 and the array
        // length.
        String[] typeList = mContext.getResources().getStringArray(R.array.types_title_of_analysis);
        if (type == 0) {
            return isDefaultType(compareType) ? typeList[4] : typeList[5];
        } else {
            return typeList[type - 1];
        }
    }


    private boolean isDefaultType(int type) {
        return type == TYPE_COUNT;
    }

}
