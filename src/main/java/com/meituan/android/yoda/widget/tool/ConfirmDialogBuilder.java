/*
 * Builds an AlertDialog whose custom content is one vertical LinearLayout assembled step by step:
 * an optional title, an optional RecyclerView of options and any number of buttons. Each setter
 * adds views to that layout at once and returns the builder. Title and options are placed by
 * insert index rather than by call order, while buttons always go last. build() hands the layout
 * to the AlertDialog.Builder, and option clicks reach the listener given with the options through
 * OptionAdapter and ButtonClickListener.
 */
package com.meituan.android.yoda.widget.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.util.AppUtils;

public final class ConfirmDialogBuilder {

    private Context context;
    private LinearLayout contentLayout;
    private TextView titleView;

    private AlertDialog.Builder builder;
    /**
     * Adding 0.5 before the int cast rounds the positive pixel value to the nearest integer, e.g.
     * 52.6 becomes 53 instead of 52.
     */
    private static final int paddingPx = (int)(AppUtils.dpToPx(20) + 0.5);
    private static final int defaultSpacing = 16;
    private static final int titleColor = Color.parseColor("#333333");
    private static final int itemColor = Color.parseColor("#717171");
    private static final int itemPaddingHorizontal = (int)(AppUtils.dpToPx(20) + 0.5);
    private static final int itemPaddingVertical = (int)(AppUtils.dpToPx(12) + 0.5);

    public static ConfirmDialogBuilder create(Activity context) {
        return new ConfirmDialogBuilder(context);
    }

    private ConfirmDialogBuilder(Activity context) {
        // Cancelable, so the back key can close the dialog without any option or button being
        // chosen.
        builder = new AlertDialog.Builder(context).setCancelable(true);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        titleView = new AppCompatTextView(context);
        titleView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        titleView.setTextColor(titleColor);
        // Index 0 keeps the title at the top even if options or buttons were added first.
        contentLayout.addView(titleView, 0);
        return this;
    }

    public ConfirmDialogBuilder addOptions(String[] options, DialogInterface.OnClickListener listener) {
        // A null or empty array adds nothing, so OptionAdapter only ever receives a non-empty
        // array.
        if (options != null && options.length > 0) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new OptionAdapter(context, options, listener));
            // add divider
            recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#DEDEDE"), AppUtils.dpToPx(0.3f)));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // add to content view
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Options go right under the title when one exists, otherwise at the top; e.g. with a
            // title already present, the list lands at index 1.
            contentLayout.addView(recyclerView, titleView == null ? 0 : 1, layoutParams);
        }
        return this;
    }

    public ConfirmDialogBuilder addButton(String text, View.OnClickListener listener) {
        TextView button = (TextView)LayoutInflater.from(context).inflate(R.layout.yoda_button_effective_other_confirm, null, false);

        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(UIConfigManager.getStyle().getPrimaryColor());
        button.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        button.setClickable(true);
        button.setOnClickListener(listener);
        // MATCH_PARENT is -1 and is used here as the child index; an index of -1 appends the
        // button after every existing child.
        contentLayout.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, layoutParams);
        return this;
    }

    public AlertDialog build() {
        // 构造content
        builder.setView(contentLayout);
        return builder.create();
    }

    private static final class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        OptionViewHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }

    static final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        private String[] items;
        private Context context;
        /**
         * Package-private so ButtonClickListener can read it when a row is clicked; it may be
         * null.
         */
        DialogInterface.OnClickListener listener;

        OptionAdapter(Context context, String[] items, DialogInterface.OnClickListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the RecyclerView can add the row
            // itself.
            TextView option = (TextView)LayoutInflater.from(context).inflate(R.layout.yoda_button_effective_other_confirm, parent, false);
            option.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            option.setSingleLine();
            option.setPadding(paddingPx, 0, paddingPx, 0);
            option.setEllipsize(TextUtils.TruncateAt.END);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            option.setTextColor(itemColor);
            option.setPadding(itemPaddingHorizontal, itemPaddingVertical, itemPaddingHorizontal, itemPaddingVertical);

            return new OptionViewHolder(option);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            // Runs on every bind, including recycled rows: the text, the full-width params and a
            // new click listener carrying this position are all reset, so a reused row never
            // reports its old position.
            holder.textView.setText(items[position]);
            // Width is forced to MATCH_PARENT so every row spans the list; new params are created
            // only when the view has none.
            ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            holder.textView.setLayoutParams(layoutParams);
            // 点击选项时调用回调
            holder.textView.setOnClickListener(ButtonClickListener.create(this, position));
        }

        @Override
        public int getItemCount() {
            // items is non-null here because addOptions only constructs the adapter with a
            // non-empty array.
            return items.length;
        }
    }
}
