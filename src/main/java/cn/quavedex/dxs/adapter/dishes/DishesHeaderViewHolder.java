/*
 * Header row of DishesMultiTypeAdapter that shows a title and a group name from a
 * DishesHeaderBean. The adapter creates it through the binding constructor using the
 * header_dishes_analysis_result_list layout.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.dishes.DishesHeaderBean;
import cn.quavedex.dxs.databinding.HeaderDishesAnalysisResultListBinding;

/**
 * 头部Holder
 */
public class DishesHeaderViewHolder extends BaseViewHolder2<DishesHeaderBean> {

    private HeaderDishesAnalysisResultListBinding binding;

    public DishesHeaderViewHolder(@NonNull Context context, int id, ViewGroup root) {
        super(context, id, root);
    }

    /**
     * The cast needs a HeaderDishesAnalysisResultListBinding, which the adapter inflates for
     * ItemType.VIEW_HEADER.
     */
    public DishesHeaderViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        binding = (HeaderDishesAnalysisResultListBinding) viewDataBinding;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, DishesHeaderBean bean) {
        binding.tvTitle.setText(bean.getTitle());
        binding.valueText.setText(bean.getGroupName());
    }

}
