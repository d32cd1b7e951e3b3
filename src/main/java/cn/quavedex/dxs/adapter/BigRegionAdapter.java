/*
 * Shows big-region entries in a list, inflating one item_big_region binding per row with the
 * stored context.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.train.TrainBdAreaBean;
import cn.quavedex.dxs.databinding.ItemBigRegionBinding;

public class BigRegionAdapter extends BaseBindingAdapter<TrainBdAreaBean.TrainBdArea, ItemBigRegionBinding> {

    protected Context context;

    public BigRegionAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public ItemBigRegionBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_big_region, parent, false);
    }

    @Override
    public void bindItem(@NonNull ItemBigRegionBinding binding, int position, @NonNull TrainBdAreaBean.TrainBdArea data) {
        // The label is read from the item's own area list at the index equal to the row position,
        // so row 2 shows its item's third area entry.
        binding.regionText.setText(data.getArea().get(position));
    }

}
