/*
 * Success dialog shown after an invoice purchase. A builder formats the pay amount and product
 * lines. build creates the dialog with the listener, loads the lines into its RecyclerView and
 * sets the amount as the message. A click on the confirm view notifies the listener and closes the
 * dialog. Unlike the confirm dialog, this one stays cancelable by the back key and by touching
 * outside.
 */
package cn.quavedex.dxs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ProductInfo;
import cn.quavedex.dxs.databinding.BuyInvoiceSuccessBinding;
import cn.quavedex.dxs.mvp.adapter.BuyInvoiceListConfirmAdapter;
import cn.quavedex.dxs.util.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyInvoiceSuccessDialog extends Dialog implements View.OnClickListener {
    private OnSuccessConfirmListener listener;
    private BuyInvoiceSuccessBinding binding;
    private BuyInvoiceListConfirmAdapter adapter;

    public BuyInvoiceSuccessDialog(Context context, OnSuccessConfirmListener listener) {
        super(context);
        // Stored before any view exists, and setListener can replace it later.
        this.listener = listener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_buy_invoice_success, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Creates the adapter that setItems relies on, so it must run before build calls setItems.
        setupList();
        binding.confirmView.setOnClickListener(this);
    }

    public void setMessage(String message) {
        binding.messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, because confirmView is the only view given this
        // listener.
        if (listener != null) {
            listener.onConfirm();
        }
        // Dismisses even when no listener is set.
        dismiss();
    }

    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int width = getContext().getResources().getDimensionPixelOffset(R.dimen.invoice_dialog_width);
            params.width = width;
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Throwable throwable) {
        }
    }


    public void setItems(List<String> strings) {
        // Replaces the whole list with the given lines.
        adapter.replaceData(strings);
    }

    protected void setupList() {
        // Overrides onMeasure only to call the default implementation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new BuyInvoiceListConfirmAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
    }

    public void setListener(OnSuccessConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnSuccessConfirmListener {
        void onConfirm();

    }

    public static class BuyInvoiceSuccessBuilder {
        private String payAmountText;
        private OnSuccessConfirmListener listener;
        /**
         * Display lines: a header line followed by one numbered line per product.
         */
        private List<String> products;
        private BuyInvoiceSuccessDialog dialog;

        public BuyInvoiceSuccessBuilder() {
        }

        public BuyInvoiceSuccessBuilder setPayAmount(long amount) {
            // Produces the label followed by whatever PriceUtils.formatPrice returns for the
            // amount; this becomes the message text.
            this.payAmountText = String.format("实付金额：%s", PriceUtils.formatPrice(amount));
            return this;
        }

        /**
         * Numbers products from 1. For name "B", priceSub "2.00" and count 2 the line is "1、B
         * (2.00)x2张 ", while a count of 1 leaves off the quantity.
         */
        public BuyInvoiceSuccessBuilder setProducts(List<ProductInfo> products) {
            this.products = new ArrayList<>();
            this.products.add("购买发票：");
            for (int i = 0; i < products.size(); i++) {
                ProductInfo info = products.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append(i + 1);
                builder.append("、");
                builder.append(info.name);
                builder.append(" ");
                builder.append("(");
                builder.append(info.priceSub);
                builder.append(")");
                if (info.count > 1) {
                    builder.append("x");
                    builder.append(info.getCount());
                    builder.append("张 ");
                }
                this.products.add(builder.toString());
            }
            return this;
        }

        public BuyInvoiceSuccessBuilder setListener(OnSuccessConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public BuyInvoiceSuccessDialog build(Context context) {
            // Passes the listener to the constructor, so a listener set on the builder is in place
            // before the dialog is shown.
            dialog = new BuyInvoiceSuccessDialog(context, listener);
            dialog.setItems(products);
            dialog.setMessage(payAmountText);
            // Each call to build makes a new dialog and keeps it in the dialog field.
            return dialog;
        }
    }
}
