/*
 * Shrinks a TextView's font one pixel at a time until the given text, measured with the view's own
 * paint, fits inside the parent's width minus its padding.
 */
package com.meituan.android.yoda.util;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

final class TextFitRunnable implements Runnable {

    private final TextView view;
    private final ViewGroup group;
    private final String text;

    private TextFitRunnable(ViewGroup group, TextView view, String text) {
        this.group = group;
        this.view = view;
        this.text = text;
    }

    public static Runnable create(ViewGroup group, TextView view, String text) {
        return new TextFitRunnable(group, view, text);
    }

    @Override
    public void run() {
        int maxWidth = group.getWidth() - group.getPaddingLeft() - group.getPaddingRight();
        // A width of 0 or less means the parent has not been laid out yet, so the text size is
        // left unchanged.
        if (maxWidth <= 0) {
            return;
        }

        float textWidth = view.getPaint().measureText(text);
        // Example: a 300 px parent with 10 px padding on each side allows 280; text measuring 300
        // shrinks step by step until it measures 280 or less.
        while (textWidth > maxWidth) {
            // size should be pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() - 1);
            textWidth = view.getPaint().measureText(text);
        }
    }
}
