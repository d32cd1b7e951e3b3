/*
 * Shows a ranking of dishes by sales speed. Each row has a 1-based rank, the dish name, the
 * current and previous average and their difference, each trimmed by DoubleTrimmer. Backgrounds
 * alternate between a parsed color and white, and the first three ranks get a highlight color on
 * the rank number.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.BaseBindingAdapter;
import cn.quavedex.dxs.bean.dishes.DishesRankingBean;
import cn.quavedex.dxs.databinding.ItemDishesSpeedTopListBinding;
import cn.quavedex.dxs.util.DoubleTrimmer;

public class DishesRankingAdapter extends BaseBindingAdapter<DishesRankingBean, ItemDishesSpeedTopListBinding> {


    private Context mContext;

    public DishesRankingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ItemDishesSpeedTopListBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_dishes_speed_top_list, parent, false);
    }

    @Override
    public void bindItem(ItemDishesSpeedTopListBinding itemBinding, int position, DishesRankingBean data) {
        // The rank is position + 1, written into tvSpeedAmount.
        itemBinding.tvSpeedAmount.setText(String.valueOf(position + 1));
        itemBinding.tvSpeedName.setText(data.getDishName());
        //此处为显示销售均速
        itemBinding.tvSpeedPercent.setText(DoubleTrimmer.trimTrailingZeros(data.getSalesAvg()));
        //此处为显示上期的销售均速
        itemBinding.tvSpeedCount.setText(DoubleTrimmer.trimTrailingZeros(data.getLastSalesAvg()));
        //此处为显示均速差值
        itemBinding.tvSpeedRank.setText(DoubleTrimmer.trimTrailingZeros(data.getUpAndDown()));

        // Even positions, starting with rank 1, get the parsed color, while odd positions get
        // white. Both branches run so recycled rows are always repainted.
        if (position % 2 == 0) {
            itemBinding.llSpeedTopRoot.setBackgroundColor(Color.parseColor("#f7f8fc"));
        } else {
            itemBinding.llSpeedTopRoot.setBackgroundColor(Color.WHITE);
        }

        // Positions 0 to 2 highlight the rank, and the else branch resets recycled rows to the
        // plain color.
        if (position < 3) {
            itemBinding.tvSpeedAmount.setTextColor(Color.parseColor("#4785ff"));
        } else {
            itemBinding.tvSpeedAmount.setTextColor(Color.parseColor("#9597a5"));
        }


    }

}
