/*
 * Binds order entries into item_order_list rows: a type label from the order_type array, the order
 * content, and the paid amount.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.OrderListItemBinding;
import cn.quavedex.dxs.net.response.OrderResponse;

/**
 * 订单adapter
 */

public class OrderAdapter extends BaseBindingAdapter<OrderResponse.OrderResponseWrapper.OrderRepsonseBean, OrderListItemBinding> {
    private final Context context;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OrderListItemBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_order_list, parent, false);
    }

    @Override
    public void bindItem(OrderListItemBinding binding, int position, OrderResponse.OrderResponseWrapper.OrderRepsonseBean item) {
        String[] list = context.getResources().getStringArray(R.array.order_type);
        // Types above 2 share the label at index 2, so type 5 uses list[2]; types 0 to 2 map to
        // their own label.
        int index = item.getType() <= 2 ? item.getType() : 2;
        binding.textView4.setText(list[index]);
        binding.textView3.setText(item.getContent());
        // The pay amount goes to setText exactly as the bean returns it, without extra formatting.
        binding.textView1.setText(item.getPayAmount());
    }
}
