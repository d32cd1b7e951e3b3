/*
 * Lists SMS bundles for purchase, showing the count, price, a hot tag, a struck-through original
 * price when it is higher, and a highlighted background on the selected row. setSelectedIndex
 * stores the choice and redraws the list, and convert compares each position with that choice.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseListAdapter;
import cn.quavedex.dxs.base.ListItemHolder;
import cn.quavedex.dxs.bean.SmsBean;
import cn.quavedex.dxs.util.PriceUtils;

import java.util.List;

/**
 * 短信购买Adapter
 */
public class SmsAdapter extends BaseListAdapter<SmsBean> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex;

    public SmsAdapter(Context context, List<SmsBean> items) {
        super(context, items);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds every row so that both the old and the new selection repaint.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ListItemHolder holder, SmsBean data, int position) {
        RelativeLayout rl_sms_root = (RelativeLayout) holder.findView(R.id.rl_sms_root);
        TextView tv_sms_num = (TextView) holder.findView(R.id.tv_sms_num);
        TextView tv_sms_price = (TextView) holder.findView(R.id.tv_sms_price);
        TextView tv_original_price = (TextView) holder.findView(R.id.tv_sms_origin_price);
        ImageView ivItemSmsHotTag = (ImageView) holder.findView(R.id.ivItemSmsHotTag);
        // A hot value of "0" hides the tag but keeps its space, "1" shows it, and any other value
        // leaves the visibility unchanged.
        if ("0".equals(data.getHot())) {
            ivItemSmsHotTag.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(data.getHot())) {
            ivItemSmsHotTag.setVisibility(View.VISIBLE);
        }
        tv_sms_num.setText(data.getNumber() + "条");
        setOriginalPriceStyle(tv_original_price, data);

        // The price goes through PriceUtils.formatPrice and then into the sms_price_title format
        // string, using the inherited context.
        tv_sms_price.setText(String.format(context.getResources().getString(R.string.sms_price_title),
                PriceUtils.formatPrice(data.getPrice())));
        if (position == selectedIndex) {
            rl_sms_root.setBackgroundResource(R.mipmap.buy_sms_select);
        } else {
            rl_sms_root.setBackgroundResource(R.mipmap.sms_background);
        }

    }

    private void setOriginalPriceStyle(TextView tv_original_price, SmsBean data) {
        // The original price shows only when it is above the current price. A price of 10 against
        // 8 shows struck through, while 8 against 8 leaves the text blank.
        if (data.getOriginalPrice() <= data.getPrice()) {
            tv_original_price.setText("");
        } else {
            tv_original_price.setText(String.format(context.getResources().getString(R.string.sms_original_price_title), PriceUtils.formatPrice(data.getOriginalPrice())));
            Paint paint = tv_original_price.getPaint();
            // Adds the strike-through flag while keeping the paint's other flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sms;
    }
}
