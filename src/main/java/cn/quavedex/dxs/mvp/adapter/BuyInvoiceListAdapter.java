/*
 * Binds product options to list rows that the user can toggle on and off. Tapping a row flips the
 * product's selected flag, swaps the row background to match, then passes that product to the
 * registered listener. The selection is therefore stored in the product objects themselves, not in
 * the adapter.
 */
package cn.quavedex.dxs.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ProductInfo;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

import com.garbetra.recyclerviewadapter.BaseQuickAdapter;
import com.garbetra.recyclerviewadapter.BaseViewHolder;

import java.util.List;

public class BuyInvoiceListAdapter extends BaseQuickAdapter<ProductInfo, BuyInvoiceListAdapter.ViewHolder> {

    /**
     * May stay null; clicks then still toggle the selection, but no one is told.
     */
    private ItemClickListener mOnItemClickListener;

    public BuyInvoiceListAdapter(@Nullable List<ProductInfo> data) {
        super(R.layout.item_invoice, data);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, ProductInfo item) {
        helper.show(item);
    }

    class ViewHolder extends BaseViewHolder {

        TextView name;
        TextView price;
        TextView desc;
        ImageView flag;

        View invoice_item_area;

        public ViewHolder(View itemView) {
            super(itemView);
            invoice_item_area = itemView.findViewById(R.id.invoice_item_area);
            flag = itemView.findViewById(R.id.invoice_flag);
            name = itemView.findViewById(R.id.invoice_group_name);
            price = itemView.findViewById(R.id.invoice_group_price);
            desc = itemView.findViewById(R.id.invoice_group_desc);
        }

        /**
         * The background is set from the stored flag first, so a reused row shows the current
         * product's state. The click listener is rebuilt on each bind so that it captures this
         * product.
         */
        private void show(final ProductInfo product){
            if (product.isSelected()){
                invoice_item_area.setBackgroundResource(R.mipmap.invoice_item_selected);
            }else{
                invoice_item_area.setBackgroundResource(R.mipmap.invoice_item_normal);
            }
            invoice_item_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs, so the listener sees the new
                    // value.
                    product.setSelected(!product.isSelected());
                    if (product.isSelected()){
                        invoice_item_area.setBackgroundResource(R.mipmap.invoice_item_selected);
                    }else{
                        invoice_item_area.setBackgroundResource(R.mipmap.invoice_item_normal);
                    }
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(product);
                    }
                }
            });

            // Wraps the name in dashes with spaces, so a name of Gold shows as - Gold -.
            name.setText(String.format("- %s -",product.name));
            price.setText(product.priceSub);
            desc.setText(product.description);

            // The hot value is used as an image source; when it is empty or null the badge is
            // hidden, so a reused row does not keep an old badge.
            if (!TextUtils.isEmpty(product.hot)){
                flag.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImage(getConvertView().getContext(), product.hot, flag);
            }else{
                flag.setVisibility(View.GONE);
            }
        }
    }


    public interface ItemClickListener{
        void onItemClick(ProductInfo productInfo);
    }
}
