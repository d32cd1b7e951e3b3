package com.meituan.android.yoda.widget.tool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves space above and below every item and draws the divider lines on top of the items.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private float dividerHeight;

    public DividerItemDecoration(int color, float height) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        // The offsets round this height. At density 3, 0.3dp is 0.9px, which reserves 1px above
        // and 1px below each item, so adjacent items sit 2px apart.
        dividerHeight = height;
        paint.setStrokeWidth(height);
    }


    /**
     * 一个item的offset可以理解为一个盒子，具有上下左右四个边，这里只设置上下两边
     *
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 上下两边各留出分割线的高度
        outRect.set(0, (int) (dividerHeight + 0.5), 0, (int) (dividerHeight + 0.5));
    }

    /**
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn after the item views are drawn,
     * and will thus appear over the views.
     *
     * @param c      Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state  The current state of RecyclerView
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are visited, so lines are drawn for visible items only.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Only the first child gets a line above it. Every other line sits below an item,
            // inside that item's bottom offset.
            if (i == 0) {
                c.drawLine(left, child.getTop() - params.topMargin - dividerHeight, right, child.getTop() - params.topMargin, paint);
            }
            float topMargin = child.getBottom() + params.bottomMargin;
            c.drawLine(left, topMargin, right, topMargin + dividerHeight, paint);
        }
    }
}
