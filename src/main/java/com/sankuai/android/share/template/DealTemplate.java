/*
 * Renders a group-deal share card. loadImage fetches the deal picture with Picasso into the base
 * class's BitmapLoadTarget, which calls onBitmapReady; that method either returns the plain
 * picture when too few text groups are filled or lays the picture and text into the inflated
 * layout and returns a snapshot of it. The views are looked up in initViews, which the base
 * constructor calls before this class's constructor body runs.
 */
package com.sankuai.android.share.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.util.ImageUrlHelper;
import com.sankuai.android.share.util.ListUtils;
import com.squareup.picasso.Picasso;

/**
 * 团购分享模板
 */

public class DealTemplate extends ShareTemplate {

    private View rootView;
    private ImageView imageView;
    private TextView poiNameView;
    private TextView groupNameView;
    private TextView addressView;
    private TextView landMarkView;
    private TextView groupPriceView;
    private TextView marketPriceView;

    public DealTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Inflated without a parent because the view is never attached to a window;
        // captureViewBitmap measures and lays it out itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.share_deal_template_layout, null);
        imageView = rootView.findViewById(R.id.img_back);
        poiNameView = rootView.findViewById(R.id.poi_name);
        groupNameView = rootView.findViewById(R.id.group_name);
        addressView = rootView.findViewById(R.id.address_name);
        landMarkView = rootView.findViewById(R.id.land_market_name);
        groupPriceView = rootView.findViewById(R.id.group_price);
        marketPriceView = rootView.findViewById(R.id.market_price);
    }

    @Override
    protected void onBitmapReady(MiniProgramBaseBean bean, Bitmap bitmap, TemplateCallback callback) {
        // When the check fails the downloaded picture goes to the callback unchanged, so the share
        // still gets an image, only without the card.
        if (isContentInsufficient(bean)) {
            if (callback != null) {
                callback.onSuccess(bitmap);
            }
            return;
        }
        imageView.setImageBitmap(bitmap);
        ListUtils.bindText(poiNameView, bean.dealPoiName);
        groupNameView.setText(bean.dealGroupName);
        ListUtils.bindText(addressView, bean.addressName);
        ListUtils.bindText(landMarkView, bean.landMarkName);
        ListUtils.bindText(groupPriceView, bean.dealGroupPrice);
        ListUtils.bindText(marketPriceView, bean.dealMarketPrice);
        if (callback != null) {
            callback.onSuccess(captureViewBitmap(rootView));
        }
    }

    @Override
    public void loadImage(MiniProgramBaseBean bean, TemplateCallback callback) {
        Picasso.with(context).load(ImageUrlHelper.getImageUrl(bean.imageUrl)).into(new BitmapLoadTarget(bean, callback));
    }

    /**
     * Counts three groups, name, location and price, each filled if either of its fields is
     * non-empty, and the card needs at least two. Example: only dealGroupName and dealMarketPrice
     * set gives 2, so the card is drawn; only addressName set gives 1 and the plain picture is
     * used.
     */
    private boolean isContentInsufficient(MiniProgramBaseBean bean) {
        int sum = 0;
        if (!TextUtils.isEmpty(bean.dealPoiName) || !TextUtils.isEmpty(bean.dealGroupName)) {
            sum++;
        }
        if (!TextUtils.isEmpty(bean.addressName) || !TextUtils.isEmpty(bean.landMarkName)) {
            sum++;
        }
        if (!TextUtils.isEmpty(bean.dealGroupPrice) || !TextUtils.isEmpty(bean.dealMarketPrice)) {
            sum++;
        }
        return sum < 2;
    }
}
