/*
 * Numbered badge: an inflated layout whose text view shows an integer, with the same value kept in
 * a field so that getIndex returns it without parsing the text.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;

public class PickTouchIndexView extends FrameLayout {

    private int index;

    private BaseTextView indexText;

    public PickTouchIndexView(@NonNull Context context) {
        this(context, null);
    }

    public PickTouchIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickTouchIndexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.yoda_widget_touch_index_view_layout, this, true);
        indexText = (BaseTextView) view.findViewById(R.id.tv_img_picker_index);
        // Runs after indexText is bound because setIndex writes to it, so a new badge shows 0
        // until a caller sets its number.
        setIndex(0);
    }

    public int getIndex() {
        return index;
    }

    /**
     * After this call the text and the field always hold the same number.
     */
    public void setIndex(int index) {
        indexText.setText(String.valueOf(index));
        this.index = index;
    }
}
