/*
 * Lists purchase orders, showing each one's name, pay date and amount. Rows are striped by
 * position, and a tapped order is passed to the listener given in the constructor.
 */
package cn.quavedex.dxs.mvp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.OrderBean;
import cn.quavedex.dxs.util.PriceUtils;

import com.garbetra.recyclerviewadapter.BaseQuickAdapter;
import com.garbetra.recyclerviewadapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BuyInvoiceRecordListAdapter extends BaseQuickAdapter<OrderBean, BuyInvoiceRecordListAdapter.ViewHolder> {

    private OrderItemClickListener mOnItemClickListener;

    public BuyInvoiceRecordListAdapter(@Nullable List<OrderBean> data, OrderItemClickListener onItemClickListener) {
        super(R.layout.item_buy_invoice_record, data);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, final OrderBean item) {
        helper.name.setText(item.getHotelName());
        // A new formatter is built on each bind. getPayTime is taken as milliseconds since the
        // epoch, which the Date constructor expects, and is shown as year-month-day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        helper.date.setText(dateFormat.format(new Date(item.getPayTime())));
        // The amount goes through PriceUtils.formatPrice, and then a fixed unit suffix is
        // appended.
        helper.detail.setText(PriceUtils.formatPrice(item.getPayAmount()).concat("元"));
        helper.invoice_record_item_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        // Even positions get the color_f7f8fc background and odd positions get white, so 0, 2 and
        // 4 are tinted while 1 and 3 are white. The color is set on every bind so that reused rows
        // are striped again.
        int bgColor = helper.getAdapterPosition() % 2 == 0 ? (R.color.color_f7f8fc) : (R.color.white);
        helper.invoice_record_item_area.setBackgroundColor(helper.invoice_record_item_area.getContext().getResources().getColor(bgColor));
    }

    class ViewHolder extends BaseViewHolder {

        TextView name, date, detail;
        LinearLayout invoice_record_item_area;

        public ViewHolder(View itemView) {
            super(itemView);
            invoice_record_item_area = itemView.findViewById(R.id.invoice_record_item_area);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            detail = itemView.findViewById(R.id.detail);
        }
    }

    public interface OrderItemClickListener {
        void onItemClick(OrderBean orderBean);
    }
}
