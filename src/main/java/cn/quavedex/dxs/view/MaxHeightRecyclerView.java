/*
 * RecyclerView with an optional cap on its height, read from the mhrv_max_height attribute. While
 * the cap is positive, onMeasure replaces the parent's height spec with an AT_MOST spec of that
 * size.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.quavedex.dxs.R;

/**
 * 支持最大高度的recyclerview
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    /**
     * No attributes are read here, so maxHeight stays 0 and the height is not capped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // MATCH_PARENT or WRAP_CONTENT come back negative and so leave the height uncapped.
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_mhrv_max_height, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With maxHeight 300 the list is measured at most 300 px high. Because the parent's own
        // height spec is replaced, a parent that offers less than 300 does not shrink the cap.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);

    }
}
