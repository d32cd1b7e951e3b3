/*
 * Shows shops in a list whose rows slide open to reveal a delete button, built on a sliding
 * adapter base class. getView fills each row with name, address, phone, hotel id and a status
 * label. It also closes the slide, so a recycled row never appears opened. The base class receives
 * the delete button id through getBindOnClickViewsIds for its click handling.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ShopListInfoBean;

import com.solo.library.SlideTouchView;

import java.util.List;

public class ShopListAdapter extends com.solo.library.SlideBaseAdapter {

    private Context context;
    List<ShopListInfoBean.ListHotelInfoBean> shops;
    private ShopViewHolder holder;
    private com.solo.library.OnClickSlideItemListener touchHelper;

    /**
     * The raw List is stored unchecked and not copied, so the caller's list must hold
     * ListHotelInfoBean items; getCount reads it without a null check.
     */
    public ShopListAdapter(Context context, List shops) {
        this.shops = shops;
        this.context = context;
    }

    public List<ShopListInfoBean.ListHotelInfoBean> getShops() {
        return shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh holder is made on every call, but it is replaced by the tagged holder when the
        // row is recycled.
        holder = new ShopViewHolder();
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manage_shop_new, null);
            holder.statusText = view.findViewById(R.id.tvItemShopFreeze);
            holder.hotelIdText = view.findViewById(R.id.hotelId);
            holder.nameText = view.findViewById(R.id.tvItemShopNewName);
            holder.addressText = view.findViewById(R.id.tvItemShopNewLocation);
            holder.phoneText = view.findViewById(R.id.tvItemShopNewPhone);
            holder.deleteButton = (Button) view.findViewById(R.id.btn_del);

            holder.topView = view.findViewById(R.id.vItemShopNewTop);
            holder.clipView = view.findViewById(R.id.vItemShopNewClip);

            holder.slideView = (SlideTouchView) view.findViewById(R.id.mSlideTouchView);

            //设置view view的下面会调用(不设置个是空异常)
            view.setTag(holder);
            holder.slideView.close();
            // Slide state is bound once per inflated row, while the position is rebound on every
            // call because the row can be reused for another index.
            bindSlideState(holder.slideView);
        } else {
            holder = (ShopViewHolder) view.getTag();
        }
        holder.slideView.close();
        bindSlidePosition(holder.slideView, i);

        ShopListInfoBean.ListHotelInfoBean mList = shops.get(i);
        holder.nameText.setText(mList.getSubname());
        holder.addressText.setText(context.getString(R.string.shop_address_text, mList.getAddress()));
        holder.phoneText.setText(context.getString(R.string.shop_phone_num_text, mList.getCellphone()));
        holder.hotelIdText.setText(context.getString(R.string.shop_hotel_id_text, mList.getHotelId()));
        // With one shop or none, the delete button gets the delete_button_false colour; otherwise
        // it gets delete_button_true.
        if (getCount() <= 1) {
            holder.deleteButton.setBackgroundColor(context.getResources().getColor(R.color.delete_button_false));
        } else {
            holder.deleteButton.setBackgroundColor(context.getResources().getColor(R.color.delete_button_true));
        }
        // Status 1 hides the label; status 2 shows it as frozen and status 3 as cancelled.
        holder.statusText.setVisibility(mList.getStatus() == 1 ? View.GONE : View.VISIBLE);
        if (2 == mList.getStatus()) {
            holder.statusText.setText("（已冻结）");
        }
        if (3 == mList.getStatus()) {
            holder.statusText.setText("（已注销）");
        }
        // Only the first row shows the top spacer view.
        holder.topView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);

        return view;
    }

    @Override
    public int[] getBindOnClickViewsIds() {
        return new int[]{R.id.btn_del};
    }

    class ShopViewHolder {
        TextView statusText;
        TextView nameText;
        TextView addressText;
        TextView phoneText;
        TextView hotelIdText;
        Button deleteButton;
        View topView;
        View clipView;
        SlideTouchView slideView;
    }
}
