/*
 * Placeholder row for DishesMultiTypeAdapter whose height and message visibility come from a
 * DishesEmptyBean. bindItem resizes the root layout to the bean's height in dp and shows or hides
 * the empty text accordingly.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.dishes.DishesEmptyBean;
import cn.quavedex.dxs.databinding.EmptyDishesTypeListBinding;
import cn.quavedex.dxs.util.DensityUtils;

public class DishesEmptyViewHolder extends BaseViewHolder2<DishesEmptyBean> {

    private EmptyDishesTypeListBinding binding;

    public DishesEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * Casts to the empty_dishes_type_list binding that DishesMultiTypeAdapter inflates for
     * ItemType.VIEW_EMPTY.
     */
    public DishesEmptyViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        binding = (EmptyDishesTypeListBinding) viewDataBinding;
    }


    /**
     * 控制绑定数据
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, DishesEmptyBean bean) {
        // Reuses the existing layout params and changes only the height, converting the bean's dp
        // value to pixels. setLayoutParams then requests a new layout with that height.
        ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams();
        params.height = DensityUtils.dpToPx(bean.getHight());
        binding.rootLayout.setLayoutParams(params);

        // GONE removes the text's space entirely when it is hidden.
        if (bean.isShowContext()) {
            binding.emptyTextView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyTextView.setVisibility(View.GONE);
        }
    }
}
