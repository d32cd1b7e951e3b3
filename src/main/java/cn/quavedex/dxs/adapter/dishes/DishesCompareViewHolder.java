/*
 * View holder for the item rows of DishesMultiTypeAdapter. It fills in a rank, dish name, trimmed
 * sales amount and an always-visible type label from a DishesComapareBean. The adapter creates it
 * through the binding constructor and then calls setCompareType, which decides the label for beans
 * of type 0. Unlike DishesCompareAdapter, it shows the position unchanged and alternates its
 * backgrounds the opposite way.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.dishes.DishesComapareBean;
import cn.quavedex.dxs.databinding.ItemDishesAnalysisResultListBinding;
import cn.quavedex.dxs.util.DoubleTrimmer;

import java.text.DecimalFormat;

public class DishesCompareViewHolder extends BaseViewHolder2<DishesComapareBean> {
    private DecimalFormat decimalFormat = new DecimalFormat("0.000");

    private ItemDishesAnalysisResultListBinding binding;
    /**
     * Defaults to 1. isDefaultType compares it with DishesMultiTypeAdapter.VIEW_TYPE_ITEM, which
     * is also 1, so a type-0 bean shows label index 4 unless another compare type is set.
     */
    private int compareType = 1;

    public DishesCompareViewHolder(@NonNull Context context, int id, ViewGroup root) {
        super(context, id, root);
    }

    /**
     * 获取每个类型的数据标题
     */
    private String getTypeTitle(int type) {
        // Same lookup as DishesCompareAdapter: type 0 reads index 4 when compareType equals 1 and
        // index 5 otherwise, while any other type reads index type - 1.
        String[] typeList = context.getResources().getStringArray(R.array.types_title_of_analysis);
        if (type == 0) {
            return isDefaultType(compareType) ? typeList[4] : typeList[5];
        } else {
            return typeList[type - 1];
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, DishesComapareBean bean) {
        // Shows the raw adapter position rather than position + 1. Header and other rows in the
        // multi-type list also count toward this position.
        binding.rateText.setText(String.valueOf(position));
        binding.nameText.setText(bean.getDishName());

        /**
         * 销量/销售金额
         */
        String trimText = DoubleTrimmer.trimTrailingZeros(bean.getDishSales());
        binding.amountText.setText(trimText);
        /**
         * 分析类型
         */
        String text = getTypeTitle(bean.getType());
        binding.valueText.setText(text);
        binding.valueText.setVisibility(View.VISIBLE);

        String backgroundColor;
        // Here even positions get the first color, the reverse of DishesCompareAdapter.
        if (position % 2 == 0) {
            backgroundColor = "#FFFFFFFF";
        } else {
            backgroundColor = "#FFF7F8FC";
        }

        binding.itemLayout.setBackgroundColor(Color.parseColor(backgroundColor));


    }

    /**
     * Casts to the item layout's binding. The binding passed in must come from
     * item_dishes_analysis_result_list, or the cast throws ClassCastException.
     */
    public DishesCompareViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        binding = (ItemDishesAnalysisResultListBinding) viewDataBinding;
    }

    public void setCompareType(int compareType) {
        this.compareType = compareType;
    }

    /**
     * Compares against the adapter's view-type constant 1, the same value as
     * DishesCompareAdapter.TYPE_COUNT.
     */
    private boolean isDefaultType(int type) {
        return type == DishesMultiTypeAdapter.VIEW_TYPE_ITEM;
    }

}
