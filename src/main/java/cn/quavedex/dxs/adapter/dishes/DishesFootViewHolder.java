/*
 * Footer row of DishesMultiTypeAdapter that turns taps on its list layout into
 * DishesMoreClickListener.onMoreClick calls, passing the compare type of the bound DishesFootBean.
 * The listener is supplied after construction through setListener and read only when a tap
 * happens.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.dishes.DishesFootBean;
import cn.quavedex.dxs.databinding.FootDishesAnalysisResultListBinding;

public class DishesFootViewHolder extends BaseViewHolder2<DishesFootBean> {
    private FootDishesAnalysisResultListBinding binding;

    private DishesMoreClickListener listener;

    public DishesFootViewHolder(@NonNull Context context, int id, ViewGroup root) {
        super(context, id, root);
    }

    public DishesFootViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        binding = (FootDishesAnalysisResultListBinding) viewDataBinding;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, final DishesFootBean bean) {
        // A new click listener is set on every bind, replacing the old one, so a recycled footer
        // reports the compare type of the bean it currently shows.
        binding.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, not at bind time, so setting it later takes
                // effect on the next tap. With no listener set, the tap does nothing.
                if (listener != null) {
                    listener.onMoreClick(bean.getCompareType());
                }
            }
        });
    }


    public void setListener(DishesMoreClickListener listener) {
        this.listener = listener;
    }
}
