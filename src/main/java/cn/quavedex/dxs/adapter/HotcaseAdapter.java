/*
 * Binds hot-case entries into item_service_list rows. bindItem writes the title, read count and
 * cover image, hides the divider on the last row, and sends taps through a double-click filter to
 * the optional listener. The click handler is attached only if a listener exists at bind time, so
 * a listener set later reaches only rows bound after it.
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

public class HotcaseAdapter extends BaseBindingAdapter<ServiceBean.Hotcase, ItemServiceListBinding> {
    private Context context;

    public HotcaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemServiceListBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_service_list, parent, false);
    }

    @Override
    public void bindItem(final ItemServiceListBinding binding, final int position, final ServiceBean.Hotcase item) {
        binding.titleText.setText(item.getTitle());
        // Appending an empty string turns the int into text, so 42 shows "42"; setText with a bare
        // int would treat it as a string resource id.
        binding.readCountText.setText(item.getRead_amount() + "");
        ImageLoadHelper.loadWithPlaceholder(context, item.getImg(), binding.coverImage, R.mipmap.service_defult);
        if (listener != null) {
            binding.getRoot().setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    listener.onItemClick(binding, item, position);
                }
            });
        }
        // Only the row at getCount() - 1 loses its divider; the else branch restores it on a
        // recycled row that was last before.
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
