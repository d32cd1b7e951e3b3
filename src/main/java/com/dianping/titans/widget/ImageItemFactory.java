package com.dianping.titans.widget;

import android.content.Context;
import android.widget.ImageView;

import org.json.JSONObject;

public class ImageItemFactory extends PickerFactory.ItemFactory<ImageView> {

    @Override
    protected void updateView(ImageView view, JSONObject item, PickerFactory.ViewParams params) {
        // Images are configured only at creation, so item updates change nothing.
        return;
    }

    @Override
    protected ImageView createView(Context context, PickerFactory.ItemConfig itemConfig, PickerFactory.ViewParams params) {
        final ImageView view = new ImageView(context);
        final String fitMode = itemConfig.fitMode;

        // "cover" maps to CENTER_CROP and "basic" to FIT_XY. Any other value, or null, keeps the
        // ImageView default of FIT_CENTER.
        if ("cover".equals(fitMode)) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if ("basic".equals(fitMode)) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        PickerFactory.applyLayout(view, params, itemConfig.content);
        return view;
    }
}
