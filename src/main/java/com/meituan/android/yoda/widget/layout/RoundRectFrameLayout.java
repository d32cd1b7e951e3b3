/*
 * Clips everything the children draw to a rounded rectangle the size of the view. The radii are
 * read once from XML attributes at construction, and a positive cornerRadius replaces all four
 * per-corner values. On every dispatchDraw the shared Path is rebuilt from the current width and
 * height, so the clip follows size changes without any extra calls.
 */
package com.meituan.android.yoda.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;

public class RoundRectFrameLayout extends FrameLayout {
    private float leftTopRadius = 0;
    private float rightTopRadius = 0;
    private float leftBottomRadius = 0;
    private float rightBottomRadius = 0;
    private float cornerRadius = 0;
    /**
     * Reused across draws so no Path is allocated each frame; it must be reset before each rebuild
     * because addRoundRect appends to the existing contours.
     */
    Path path = new Path();

    public RoundRectFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout);
        cornerRadius = array.getDimension(R.styleable.RoundRectFrameLayout_cornerRadius, 0);
        leftTopRadius = array.getDimension(R.styleable.RoundRectFrameLayout_leftTopRadius, 0);
        leftBottomRadius = array.getDimension(R.styleable.RoundRectFrameLayout_leftBottomRadius, 0);
        rightTopRadius = array.getDimension(R.styleable.RoundRectFrameLayout_rightTopRadius, 0);
        rightBottomRadius = array.getDimension(R.styleable.RoundRectFrameLayout_rightBottomRadius, 0);
        // 四个角的效果统一设置成一样即可
        if (cornerRadius > 0) {
            // Example: cornerRadius=8dp with leftTopRadius=4dp gives 8dp on every corner; with
            // cornerRadius unset (0), each corner keeps its own value, which defaults to 0
            // (square).
            rightBottomRadius = leftBottomRadius = rightTopRadius = leftTopRadius = cornerRadius;
        }
        array.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 四个圆角
        // 8个数其实就是4个角各自的x、y半径
        float[] radius = new float[8];
        // Path.addRoundRect takes the pairs in the order top-left, top-right, bottom-right,
        // bottom-left; x and y are equal, so each corner is a circular arc.
        radius[0] = radius[1] = leftTopRadius;
        radius[2] = radius[3] = rightTopRadius;
        radius[4] = radius[5] = rightBottomRadius;
        radius[6] = radius[7] = leftBottomRadius;
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, Path.Direction.CW);
        // The clip only affects what super.dispatchDraw paints next, that is the children, so it
        // must come before that call.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
