/*
 * Builds single-line TextViews, ellipsized at the end, from an item config, then sets their
 * alignment from a JSON item. createView applies the content, an optional colour and pixel size,
 * and font styles on the view's paint. updateView only chooses the gravity.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

public class TextItemFactory extends PickerFactory.ItemFactory<TextView> {

    @Override
    protected TextView createView(Context context, PickerFactory.ItemConfig itemConfig, PickerFactory.ViewParams params) {
        final TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(itemConfig.content);

        final int textColor = itemConfig.textColor;
        // -1 marks an unset colour and keeps the default. Opaque white has the same int value, so
        // it is skipped as well.
        if (textColor != -1) {
            view.setTextColor(textColor);
        }

        final int textSize = itemConfig.textSize;
        // The size is taken as raw pixels, not sp; -1 leaves the default size.
        if (textSize != -1) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        final String[] fontStyles = itemConfig.fontStyles;
        TextPaint textPaint = view.getPaint();
        // A null style list counts as empty. Styles add up, so "bold" plus "italic" gives
        // fake-bold text skewed by -0.5, and unknown names are ignored.
        for (String style : fontStyles == null ? new String[0] : fontStyles) {
            if ("italic".equals(style)) {
                textPaint.setTextSkewX(-0.5f);
            } else if ("bold".equals(style)) {
                textPaint.setFakeBoldText(true);
            } else if ("underline".equals(style)) {
                textPaint.setUnderlineText(true);
            } else if ("overline".equals(style)) {
                // overline is ignored
            } else if ("line-through".equals(style)) {
                textPaint.setStrikeThruText(true);
            }
        }
        return view;
    }

    @Override
    protected void updateView(TextView view, JSONObject item, PickerFactory.ViewParams params) {
        // optString gives an empty string for a missing key, so having no textAlign, like any
        // value other than left or right, centres the text both ways.
        final String textAlign = item.optString("textAlign");
        if ("left".equals(textAlign)) {
            view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if ("right".equals(textAlign)) {
            view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            view.setGravity(Gravity.CENTER);
        }
    }
}
