/*
 * Binds hot-case entries into item_service_list rows with a capped read count. bindItem sets the
 * title, the count followed by 查看, and a rounded cover image. It hides the divider on the last row
 * and passes taps through a double-click filter to the optional listener. A listener set after
 * rows are bound reaches them only when they are bound again.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ServiceBean;
import cn.quavedex.dxs.databinding.ItemServiceListBinding;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

public class HotcaseCountAdapter extends BaseBindingAdapter<ServiceBean.Hotcase, ItemServiceListBinding> {
    private Context context;

    public HotcaseCountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemServiceListBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_service_list, parent, false);
    }

    @Override
    public void bindItem(final ItemServiceListBinding binding, final int position, final ServiceBean.Hotcase item) {
        binding.titleText.setText(item.getTitle());
        int amount = item.getRead_amount();
        // Counts above 100000 become "100000+", so 250000 shows "100000+", while exactly 100000
        // still shows "100000".
        String strAmount = amount > 100000 ? "100000+" : amount + "";
        binding.readCountText.setText(strAmount + " 查看");
        // Loads with rounded corners, passing 5 as the corner value and service_defult as the
        // placeholder.
        ImageLoadHelper.loadRoundedCorners(context, item.getImg(), binding.coverImage, R.mipmap.service_defult, 5);
        if (listener != null) {
            binding.getRoot().setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    listener.onItemClick(binding, item, position);
                }
            });
        }
        // The divider is set in both branches because rows are recycled; only position getCount()
        // - 1 hides it.
        if (position == getCount() - 1)
            binding.divider.setVisibility(View.GONE);
        else
            binding.divider.setVisibility(View.VISIBLE);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ItemServiceListBinding binding, ServiceBean.Hotcase item, int position);
    }

    /**
     * Same binding, taking the item and position arguments in the other order.
     */
    public void bindItem(ItemServiceListBinding holder, ServiceBean.Hotcase data, int position) {
        bindItem(holder, position, data);
    }

}
