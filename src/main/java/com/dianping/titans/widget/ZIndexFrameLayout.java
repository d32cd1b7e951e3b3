/*
 * Lays out children in groups keyed by an integer zIndex held in its own LayoutParams. addView
 * keeps the child list sorted by ascending zIndex, so each group is contiguous. Inside a group,
 * children stack from top to bottom. Every group starts again at the top, so groups overlap, and
 * under the default child drawing order the higher-zIndex groups are drawn over the lower ones.
 * onMeasure records each group's stacked height in heightByZIndex and sizes the layout to the
 * widest child and the tallest group.
 */
package com.dianping.titans.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.android.knb.R;

public class ZIndexFrameLayout extends ViewGroup {

    /**
     * Running total of stacked height per zIndex, rebuilt on each measure pass; SparseIntArray
     * returns 0 for an absent key, and that 0 is what a group's first child sees.
     */
    private final SparseIntArray heightByZIndex = new SparseIntArray();

    public ZIndexFrameLayout(Context context) {
        this(context, null);
    }

    public ZIndexFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZIndexFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZIndexFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    /**
     * With after true the child goes before the existing members of its group, and with false
     * after them; addView then keeps that index because it lies on a group boundary.
     */
    public void addViewWithZIndex(View child, boolean after, ZIndexFrameLayout.LayoutParams params) {
        addView(child, findInsertIndex(params.zIndex, after), params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Null params become MATCH_PARENT by WRAP_CONTENT, and params of another class are wrapped
        // with zIndex 0. This gives every child this class's LayoutParams, which the casts in
        // measuring, layout and findInsertIndex require.
        if (params == null) {
            params = generateDefaultLayoutParams();
        }

        if (!(params instanceof LayoutParams)) {
            params = generateLayoutParams(params);
        }

        // -1 asks for an append at the end.
        if (index == -1) {
            index = getChildCount();
        }

        // keep the requested index only if it lies on the boundary of its z-index group
        final int zIndex = ((LayoutParams) params).zIndex;
        // Example: with child zIndex values [0, 0, 1, 1, 2] and a new child of zIndex 1, minIndex
        // is 2 and maxIndex is 4. Index 4 (end of the group) and index 2 (start) are kept.
        // Anything else, including an append turned into 5, becomes 2, so a plain addView puts the
        // child at the front of its group.
        final int minIndex = findInsertIndex(zIndex, true);
        final int maxIndex = findInsertIndex(zIndex, false);
        if (index == minIndex) {
            index = minIndex;
        } else if (index != maxIndex) {
            index = minIndex;
        }

        super.addView(child, index, params);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightByZIndex.clear();

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;
        int totalHeight = heightSize;
        boolean match = false;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            if (!match && (layoutParams.width == LayoutParams.MATCH_PARENT)) {
                match = true;
            }

            final int zIndex = layoutParams.zIndex;
            // The height already used by this child's group shrinks the space offered to it.
            // Example: with a 1000px spec, a group whose children measure 300 and 200 offers 1000
            // to the first child and 700 to the second, and records 500.
            final int childHeightVal = heightByZIndex.get(zIndex);

            if (childHeightVal == 0) {
                totalHeight = heightSize;
            } else {
                totalHeight = heightSize - childHeightVal;
            }

            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, heightMode));
            final int childHeight = childHeightVal + child.getMeasuredHeight();
            heightByZIndex.put(zIndex, childHeight);

            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, childHeight);
        }

        // The spec's size and mode are not applied here: the width is the widest visible child and
        // the height is the tallest group stack.
        setMeasuredDimension(maxWidth, maxHeight);

        // Children with MATCH_PARENT width are measured again at exactly the layout's measured
        // width, and keep their first-pass height under the original height mode.
        if (match) {
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);

                if (child.getVisibility() == GONE) {
                    continue;
                }

                final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                if (layoutParams.width == LayoutParams.MATCH_PARENT) {
                    measureChild(child, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), heightMode));
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int bottom = 0;
        // MAX_VALUE stands for no group yet, so the first visible child starts at top 0.
        int zIndex = Integer.MAX_VALUE;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            final int childZIndex = ((LayoutParams) child.getLayoutParams()).zIndex;

            // A change of zIndex restarts at top 0, and the same zIndex stacks below the previous
            // child; this relies on addView keeping groups contiguous. Example: zIndex [0, 0, 1]
            // with heights 100, 50 and 80 are laid out at 0 to 100, 100 to 150 and 0 to 80.
            if (zIndex != childZIndex) {
                zIndex = childZIndex;
                top = 0;
            } else {
                top = bottom;
            }

            bottom = top + child.getMeasuredHeight();
            // Every child is placed at the left edge with its measured width; padding is not
            // applied.
            child.layout(0, top, child.getMeasuredWidth(), bottom);
        }
    }

    /**
     * Scans children in order and assumes they are sorted by zIndex. With after true it returns
     * the first index whose zIndex is at least the given one, which is the start of the group.
     * With false it returns the first index whose zIndex is greater, just past the group. It
     * returns childCount when no index qualifies.
     */
    private int findInsertIndex(int zIndex, boolean after) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i += 1) {
            final LayoutParams child = (LayoutParams) getChildAt(i).getLayoutParams();
            final int childZIndex = child.zIndex;
            if (childZIndex > zIndex) {
                return i;
            } else if ((childZIndex == zIndex) && after) {
                return i;
            }
        }

        return childCount;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int zIndex;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // zIndex comes from the zIndex layout attribute, defaulting to 0, and the TypedArray
            // is recycled even if reading fails.
            final TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.ZIndexFrameLayout_Layout);
            if (array != null) {
                try {
                    this.zIndex = array.getInt(R.styleable.ZIndexFrameLayout_Layout_zIndex, 0);
                } finally {
                    array.recycle();
                }
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // zIndex is copied only from this class's LayoutParams; any other source leaves it at
            // 0.
            if (source instanceof LayoutParams) {
                final LayoutParams lp = (LayoutParams) source;
                zIndex = lp.zIndex;
            }
        }
    }
}
