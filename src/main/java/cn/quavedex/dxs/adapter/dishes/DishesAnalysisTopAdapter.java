/*
 * Renders a ranked list of dishes with their current-period sales. Each row shows a 1-based rank,
 * the dish name and the sales figure with trailing zeros trimmed by DoubleTrimmer. Row backgrounds
 * alternate between two colors, and the first three ranks get a highlight color on the rank
 * number. Every view type inflates the same layout, using the Context given to the constructor.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.BaseBindingAdapter;
import cn.quavedex.dxs.bean.dishes.DishesAnalysisResultBean;
import cn.quavedex.dxs.databinding.ItemDishesAnalysisTopByTypeListBinding;
import cn.quavedex.dxs.util.DoubleTrimmer;

public class DishesAnalysisTopAdapter extends BaseBindingAdapter<DishesAnalysisResultBean, ItemDishesAnalysisTopByTypeListBinding>{

    Context mContext;

    public DishesAnalysisTopAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ItemDishesAnalysisTopByTypeListBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_dishes_analysis_top_by_type_list, parent, false);
    }

    @Override
    public void bindItem(ItemDishesAnalysisTopByTypeListBinding itemBinding, int position, DishesAnalysisResultBean data) {
        // The rank is 1-based, so position 0 shows 1.
        itemBinding.secondText.setText(String.valueOf(position + 1));
        itemBinding.firstText.setText(data.getDishName());
        String trimText = DoubleTrimmer.trimTrailingZeros(data.getDishSales()); //本期销量
        itemBinding.thirdText.setText(trimText);

        String backgroundColor;
        // Odd positions get the first color and even positions the second, so row 0 (rank 1) uses
        // #FFF7F8FC.
        if (position % 2 == 1) {
            backgroundColor = "#FFFFFFFF";
        } else {
            backgroundColor = "#FFF7F8FC";
        }

        itemBinding.container.setBackgroundColor(Color.parseColor(backgroundColor));

        // Positions 0 to 2 (ranks 1 to 3) get the highlight color. Both branches set a color so a
        // recycled row never keeps the wrong one.
        if(position < 3){
            itemBinding.secondText.setTextColor(Color.parseColor("#4785FF"));
        }else{
            itemBinding.secondText.setTextColor(Color.parseColor("#9597a5"));
        }
    }
}
