/*
 * Shows each string in its list as one line of text.
 */
package cn.quavedex.dxs.mvp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;

import com.garbetra.recyclerviewadapter.BaseQuickAdapter;
import com.garbetra.recyclerviewadapter.BaseViewHolder;

import java.util.List;

public class BuyInvoiceListConfirmAdapter extends BaseQuickAdapter<String, BuyInvoiceListConfirmAdapter.ViewHolder> {

    public BuyInvoiceListConfirmAdapter(@Nullable List<String> data) {
        super(R.layout.item_invoice_tips, data);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        helper.invoiceContentView.setText(item);
    }

    class ViewHolder extends BaseViewHolder{

        TextView invoiceContentView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Accepts either a layout whose root is itself the TextView or one that holds the
            // TextView under the invoice_desc id, so the same holder fits both layouts.
            if (itemView instanceof TextView){
                invoiceContentView = (TextView)itemView;
            }else{
                invoiceContentView = itemView.findViewById(R.id.invoice_desc);
            }
        }
    }
}
