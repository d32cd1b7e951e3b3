// Stand-in for the verification SDK's icon-and-text view (com.meituan.android.yoda.widget.view.ImageTextView), missing from the tree: a TextView with a left icon.
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ImageTextView extends TextView {
    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextAndIcon(CharSequence text, Drawable icon) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * position：0 左、1 上、2 右、3 下；paddingDp 为图标与文字的间距
     */
    public void setTextAndIcon(CharSequence text, Bitmap icon, int position, int paddingDp) {
        Drawable drawable = icon == null ? null : new BitmapDrawable(getResources(), icon);
        setText(text);
        setCompoundDrawablePadding((int) (paddingDp * getResources().getDisplayMetrics().density + 0.5f));
        setCompoundDrawablesWithIntrinsicBounds(position == 0 ? drawable : null, position == 1 ? drawable : null,
                position == 2 ? drawable : null, position == 3 ? drawable : null);
    }
}
