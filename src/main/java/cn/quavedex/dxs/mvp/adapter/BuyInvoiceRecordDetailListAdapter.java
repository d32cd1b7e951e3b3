/*
 * Shows the products of one purchase record as rows, each with a name, a count and a price detail.
 */
package cn.quavedex.dxs.mvp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ProductInfo;

import com.garbetra.recyclerviewadapter.BaseQuickAdapter;
import com.garbetra.recyclerviewadapter.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class BuyInvoiceRecordDetailListAdapter extends BaseQuickAdapter<ProductInfo, BuyInvoiceRecordDetailListAdapter.ViewHolder> {


    public BuyInvoiceRecordDetailListAdapter(@Nullable List data) {
        super(R.layout.item_buy_invoice_record_detail, data);
    }

    @Override
    protected void convert(ViewHolder helper, ProductInfo item) {
        helper.name.setText(item.getName());
        // The count is an int, so it is turned into text here; passing the int directly would be
        // read as a resource id.
        helper.num.setText(String.valueOf(item.getCount()));
        String detail;
        // Single-type products show the price text alone. Any other type appends the standard
        // count and the unit suffix from the format string, so a price text of 30 with a standard
        // count of 100 reads 30/100 followed by the suffix, with the number formatted for the
        // default locale.
        if (item.getType() == ProductInfo.TYPE_SINGLE_INVOICE) {
            detail = item.getPriceSub();
        } else {
            detail = String.format(Locale.getDefault(), "%s/%d张", item.getPriceSub(), item.getStandardNum());
        }
        helper.detail.setText(detail);
    }

    class ViewHolder extends BaseViewHolder {

        TextView name;
        TextView num;
        TextView detail;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            num = itemView.findViewById(R.id.count);
            detail = itemView.findViewById(R.id.detail);
        }
    }

}
