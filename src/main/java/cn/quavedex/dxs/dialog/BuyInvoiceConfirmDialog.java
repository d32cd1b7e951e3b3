/*
 * Confirmation dialog for buying invoices. A builder collects a title, an amount, a formatted pay
 * amount, product lines and a listener, and build creates the dialog and copies each value into
 * its views. The product lines are shown in a RecyclerView whose adapter is created in setupList
 * during construction, so setItems works only after the constructor has run. Clicks are routed
 * through onClick, which notifies the listener and then dismisses. show widens the window to a
 * fixed dimension and makes its background transparent.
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
import cn.quavedex.dxs.databinding.DialogBuyInvoiceConfirmBinding;
import cn.quavedex.dxs.mvp.adapter.BuyInvoiceListConfirmAdapter;
import cn.quavedex.dxs.util.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyInvoiceConfirmDialog extends Dialog implements View.OnClickListener {
    DialogBuyInvoiceConfirmBinding binding;
    private OnConfirmListener listener;
    private BuyInvoiceListConfirmAdapter adapter;

    public BuyInvoiceConfirmDialog(Context context) {
        super(context);
        // Inflates without a parent so the dialog's own window supplies the layout params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_buy_invoice_confirm, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must run before setItems, which calls into the adapter created here.
        setupList();
        // Clicks are routed by id in onClick: tv_cancel and tv_ok each notify the listener and
        // then close.
        binding.noteView.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        // These calls override the two above, so the dialog can't be closed by the back key or by
        // touching outside. It closes only through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null listener is allowed, because onClick checks for it before notifying.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Writes into taxView; the builder passes its amount text here.
     */
    public void setAmountText(String text) {
        binding.taxView.setText(text);
    }

    /**
     * The builder passes the formatted pay amount, so that text appears on cancelButton.
     */
    public void setFooterText(String text) {
        binding.cancelButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Each branch notifies before dismissing, so the listener runs while the dialog is still
        // showing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Any Throwable from showing or resizing is swallowed, so a failure never reaches the
        // caller and leaves the window as far as it got.
        try {
            super.show();
            // Window attributes are changed only after super.show has set up the window.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int width = getContext().getResources().getDimensionPixelOffset(R.dimen.invoice_dialog_width);
            params.width = width;
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Writes the title into amountView.
     */
    public void setTitle(String title) {
        binding.amountView.setText(title);
    }

    public void setItems(List<String> strings) {
        // Replaces the adapter's whole list; the builder passes the lines built by setProducts.
        adapter.replaceData(strings);
    }

    protected void setupList() {
        // Subclasses LinearLayoutManager only to override onMeasure, which defers to the default
        // measuring.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        };
        binding.itemList.setLayoutManager(layoutManager);
        // Starts empty, and rows arrive through setItems.
        adapter = new BuyInvoiceListConfirmAdapter(new ArrayList<>());
        binding.itemList.setAdapter(adapter);
    }

    /**
     * onConfirm and onCancel are called from onClick just before the dialog dismisses.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public static class BuyInvoiceConfirmBuilder {
        private String titleText;
        private String amountText;
        private String payAmountText;
        private OnConfirmListener listener;
        private List<String> productLines;
        /**
         * Holds the most recent dialog from build; each build call makes a new one.
         */
        private BuyInvoiceConfirmDialog dialog;

        public BuyInvoiceConfirmBuilder() {
        }

        public BuyInvoiceConfirmBuilder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        public BuyInvoiceConfirmBuilder setAmount(String amount) {
            this.amountText = amount;
            return this;
        }

        public BuyInvoiceConfirmBuilder setPayAmount(long amount) {
            // Formats the amount through PriceUtils and places it after a fixed label; the result
            // becomes the footer text.
            this.payAmountText = String.format("实付金额：%s", PriceUtils.formatPrice(amount));
            return this;
        }

        /**
         * Builds the display lines: a header line first, then one numbered line per product.
         * Example: name "A", priceSub "5.00" and count 3 give "1、A (5.00)x3张 ", while a count of 1
         * stops the line at "1、A (5.00)".
         */
        public BuyInvoiceConfirmBuilder setProducts(List<ProductInfo> products) {
            productLines = new ArrayList<>();
            productLines.add("购买发票：");
            for (int i = 0; i < products.size(); i++) {
                ProductInfo info = products.get(i);
                StringBuilder builder = new StringBuilder();
                // Numbering is one-based, so the first product is 1.
                builder.append(i + 1);
                builder.append("、");
                builder.append(info.name);
                builder.append(" ");
                builder.append("(");
                builder.append(info.priceSub);
                builder.append(")");
                // A count of 1 or less adds no quantity suffix.
                if (info.count > 1) {
                    builder.append("x");
                    builder.append(info.getCount());
                    builder.append("张 ");
                }
                productLines.add(builder.toString());
            }
            return this;
        }

        public BuyInvoiceConfirmBuilder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public BuyInvoiceConfirmDialog build(Context context) {
            dialog = new BuyInvoiceConfirmDialog(context);
            // A builder setter that was never called leaves its field null when it reaches the
            // dialog.
            dialog.setAmountText(amountText);
            dialog.setTitle(titleText);
            dialog.setItems(productLines);
            dialog.setFooterText(payAmountText);
            dialog.setListener(listener);
            return dialog;
        }
    }
}
