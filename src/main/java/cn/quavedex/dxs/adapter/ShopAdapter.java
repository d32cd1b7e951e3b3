/*
 * Binds shop entries into item_shop_new rows. The sub-name is shown as is, while the address,
 * phone and hotel id each fill a formatted string resource. The status decides whether a
 * second-line note is shown and what it says, and the last row hides its divider.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ShopListInfoBean;
import cn.quavedex.dxs.databinding.ItemShopNewBinding;

public class ShopAdapter extends BaseBindingAdapter<ShopListInfoBean.ListHotelInfoBean, ItemShopNewBinding> {
    private Context context;

    public ShopAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public ItemShopNewBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_new, parent, false);
    }

    @Override
    public void bindItem(ItemShopNewBinding shopNewBinding, int position, ShopListInfoBean.ListHotelInfoBean item) {
        //如果是正常的
        shopNewBinding.textSecond.setVisibility(item.getStatus() == 1 ? View.GONE : View.VISIBLE);
        //去掉分割线
        shopNewBinding.divider.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
        shopNewBinding.textFourth.setText(item.getSubname());
        shopNewBinding.textThird.setText(context.getString(R.string.shop_address_text, item.getAddress()));
        shopNewBinding.textFifth.setText(context.getString(R.string.shop_phone_num_text,  item.getCellphone()));
        // Each of these three texts passes its raw field as the single format argument of its
        // string resource.
        shopNewBinding.textFirst.setText(context.getString(R.string.shop_hotel_id_text, item.getHotelId()));
        //如果是冻结的
        if (2 == item.getStatus()) {
            // Only statuses 2 and 3 set the note text here; any status other than 1 leaves the
            // note visible.
            shopNewBinding.textSecond.setText("（已冻结）");
        }
        //如果是注销的
        if (3 == item.getStatus()) {
            shopNewBinding.textSecond.setText("（已注销）");
        }
    }
}
