/*
 * Overlay view that draws a crop frame: a shaded margin around a centered rectangle with a stroke
 * along its edge. The rectangle's height is its width times ratio. It is computed lazily on the
 * first draw and cached through laidOut until refreshBorder clears the flag. After each
 * computation the ComputePaddingListener is called, so the owner can read getBorderWidth and
 * getBorderHeight.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#FFFFFF");
    /**
     * Frame height divided by frame width; 1 gives a square.
     */
    private float ratio = 1f;
    private int horizontalPadding;
    /**
     * The padding the caller asked for. computeBorder may enlarge horizontalPadding, so each
     * recomputation restarts from this value.
     */
    private int requestedHorizontalPadding;
    private int verticalPadding;
    private int borderWidth;
    private int borderHeight;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderStrokeWidth = 1; // 1dp
    private Paint borderPaint;
    private ComputePaddingListener computePaddingListener;
    /**
     * True once the frame has been computed; a later size change is not picked up until
     * refreshBorder clears the flag.
     */
    boolean laidOut;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Converts the 1dp default stroke width to pixels, giving 3px at density 3.
        borderStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderStrokeWidth, getResources().getDisplayMetrics());

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
    }

    private void computeBorder() {
        if (laidOut)
            return;

        // Uses the current view size, so the result is only meaningful after layout; onDraw
        // guarantees that.
        int width = getWidth();
        int height = getHeight();
        //计算高度

        horizontalPadding = requestedHorizontalPadding;
        borderWidth = width - horizontalPadding * 2;
        borderHeight = (int) (borderWidth * ratio);

        // When the frame is too tall, keep 25dp above and below and scale the width to fit.
        // Example: 1080×1000 view, padding 60, ratio 1.5, density 3 gives a 960×1440 frame; scale
        // (1000−150)/1440 ≈ 0.59, width 566, side padding 257, height 850.
        if (height < borderHeight) {
            verticalPadding = (int) (25 * getContext().getResources().getDisplayMetrics().density);
            float scale = (height - verticalPadding * 2 + 0f) / borderHeight;
            // The compound assignment truncates the scaled width back to an int.
            borderWidth *= scale;
            horizontalPadding = (width - borderWidth) / 2;
            borderHeight = height - verticalPadding * 2;
        } else {
            verticalPadding = (height - borderHeight) / 2;
        }

        laidOut = true;
        // The listener runs only when the frame has actually been recomputed.
        if (computePaddingListener != null) {
            computePaddingListener.onComputePadding();
        }
    }

    public void refreshBorder() {
        laidOut = false;
        computeBorder();
    }

    public int getBorderHeight() {
        return borderHeight;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public ComputePaddingListener getOnComputePaddingListener() {
        return computePaddingListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On the first draw this computes the frame from the measured size; later draws reuse it.
        computeBorder();
        /** 绘取周围暗影*/
        borderPaint.setColor(Color.parseColor("#aa000000"));
        // The left and right strips run the full height and the top and bottom strips fit between
        // them, so no area is shaded twice.
        borderPaint.setStyle(Paint.Style.FILL);
        // 左
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), borderPaint);

        // 右
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), borderPaint);

        // 上
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, borderPaint);

        // 下
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding, getHeight(), borderPaint);

        /** 绘制边框*/
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderStrokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the frame edge, so half of it falls inside the frame.
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding, borderPaint);
    }

    /**
     * computeBorder restarts from the requested value, so the change takes effect on the first
     * draw or after refreshBorder.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.requestedHorizontalPadding = horizontalPadding;
    }

    public void setOnComputePaddingListener(ComputePaddingListener onComputePaddingListener) {
        this.computePaddingListener = onComputePaddingListener;
    }

    /**
     * invalidate triggers a redraw, but while laidOut is true the cached frame is kept; a new
     * ratio only changes the frame before the first draw or after refreshBorder.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public interface ComputePaddingListener {
        void onComputePadding();
    }

}
