/*
 * Renders a hotel share card with the same flow as the other templates: Picasso delivers the hotel
 * picture to onBitmapReady through BitmapLoadTarget, too little text makes it pass the picture
 * back unchanged, and otherwise the views are filled and the whole layout is snapshotted into the
 * bitmap handed to the callback. The score is handled apart so that its numeric part is drawn at a
 * fixed larger size.
 */
package com.sankuai.android.share.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.util.ImageUrlHelper;
import com.sankuai.android.share.util.ListUtils;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 酒店分享模板
 */

public class HotelTemplate extends ShareTemplate {

    private View rootView;
    private ImageView imageView;
    private TextView scoreView;
    private TextView descView;
    private TextView levelView;
    private TextView areaView;
    private TextView addressView;
    private TextView landMarkView;

    public HotelTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.share_hotel_template_layout, null);
        imageView = rootView.findViewById(R.id.img_back);
        scoreView = rootView.findViewById(R.id.hotel_score);
        descView = rootView.findViewById(R.id.hotel_desc);
        levelView = rootView.findViewById(R.id.hotel_level);
        areaView = rootView.findViewById(R.id.hotel_area);
        addressView = rootView.findViewById(R.id.hotel_address);
        landMarkView = rootView.findViewById(R.id.hotel_land_market);
    }

    @Override
    protected void onBitmapReady(MiniProgramBaseBean bean, Bitmap bitmap, TemplateCallback callback) {
        if (isContentInsufficient(bean)) {
            if (callback != null) {
                callback.onSuccess(bitmap);
            }
            return;
        }

        imageView.setImageBitmap(bitmap);
        // A missing score hides its view entirely rather than leaving an empty gap in the card.
        if (!TextUtils.isEmpty(bean.hotelScore)) {
            SpannableString spannable = new SpannableString(bean.hotelScore);
            // The pattern is anchored at the start and needs a decimal point, so it matches at
            // most once: for "4.7分" the span covers "4.7", indices 0 to 3, while "5分" has no
            // point, does not match, and is shown without resizing.
            Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]*)");
            Matcher matcher = pattern.matcher(bean.hotelScore);
            // Size 15 with the second argument true means 15 density-independent pixels rather
            // than raw pixels.
            AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(15, true);
            while (matcher.find()) {
                spannable.setSpan(spanSize, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            scoreView.setText(spannable);
        } else {
            scoreView.setVisibility(View.GONE);
        }
        ListUtils.bindText(descView, bean.hotelDescription);
        levelView.setText(bean.hotelLevel);
        ListUtils.bindText(addressView, bean.addressName);
        ListUtils.bindText(landMarkView, bean.landMarkName);
        ListUtils.bindText(areaView, bean.hotelArea);

        if (callback != null) {
            callback.onSuccess(captureViewBitmap(rootView));
        }
    }

    @Override
    public void loadImage(MiniProgramBaseBean bean, TemplateCallback callback) {
        Picasso.with(context).load(ImageUrlHelper.getImageUrl(bean.imageUrl)).into(new BitmapLoadTarget(bean, callback));
    }

    /**
     * Three groups count as filled: any of score, description or level; the area; and either
     * address or landmark. Fewer than two filled groups means the plain picture is used: only
     * hotelArea set gives 1, while hotelLevel plus addressName gives 2 and the card is drawn.
     */
    private boolean isContentInsufficient(MiniProgramBaseBean bean) {
        int count = 0;
        if (!TextUtils.isEmpty(bean.hotelScore) || !TextUtils.isEmpty(bean.hotelDescription) || !TextUtils.isEmpty(bean.hotelLevel)) {
            count++;
        }
        if (!TextUtils.isEmpty(bean.hotelArea)) {
            count++;
        }
        if (!TextUtils.isEmpty(bean.addressName) || !TextUtils.isEmpty(bean.landMarkName)) {
            count++;
        }
        return count < 2;
    }

}
