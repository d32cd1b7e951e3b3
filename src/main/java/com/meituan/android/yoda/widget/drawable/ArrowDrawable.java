/*
 * Draws a stroked chevron inside the largest square centred in the given bounds, pointing left by
 * default or right after reverse. draw rebuilds the path each time from that square and the
 * offset. With no offset the chevron spans the full square; otherwise its size comes from the
 * offset alone. The builder-style setters change paint, offset or direction without invalidating,
 * so changes appear on the next draw.
 */
package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.yoda.util.AppUtils;

/**
 * 箭头.
 */
public final class ArrowDrawable extends Drawable {
    private static final String TAG = ArrowDrawable.class.getSimpleName();
    private RectF bounds = new RectF();
    private Paint paint;
    private Path path = new Path();
    /**
     * Pixel size set by setOffset; zero or negative means the chevron fills the square instead.
     */
    private float offset = 0f;
    private boolean reversed = false;

    public ArrowDrawable() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#333333"));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // Before AppUtils.init, dpToPx yields 0, which Paint draws as a one-pixel hairline.
        paint.setStrokeWidth(AppUtils.dpToPx(2));
    }

    /**
     * 反转箭头方向.
     *
     * @return 返回自身
     */
    public ArrowDrawable reverse() {
        // Switches to a right-pointing arrow; no call switches it back.
        reversed = true;
        return this;
    }


    /**
     * 设置箭头厚度.
     *
     * @param width 单位为dp
     * @return 返回自身
     */
    public ArrowDrawable setStrokeWidthDp(float width) {
        paint.setStrokeWidth(AppUtils.dpToPx(width));
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        path.reset();
        if (reversed) {
            // 逆向
            if (offset <= 0) {
                // The points use 1/4 and 3/4 of the square's width. For a 40 px square the stroke
                // runs from (left + 10, top) to (left + 30, centreY) to (left + 10, bottom).
                path.moveTo(bounds.left + bounds.width() / 4, bounds.top);
                path.lineTo(bounds.left + bounds.width() * (3 / 4f), bounds.centerY());
                path.lineTo(bounds.left + bounds.width() / 4, bounds.bottom);
            } else {
                // A chevron of height offset and width offset/2, centred in the square whatever
                // its size. An offset of 20 px runs from (cx - 5, cy - 10) through (cx + 5, cy) to
                // (cx - 5, cy + 10).
                path.moveTo(bounds.centerX() - offset / 4, bounds.centerY() - offset / 2);
                path.lineTo(bounds.centerX() + offset / 4, bounds.centerY());
                path.lineTo(bounds.centerX() - offset / 4, bounds.centerY() + offset / 2);
            }
        } else {
            if (offset <= 0) {
                // Points left: the tips sit at three quarters of the width and the vertex at one
                // quarter on the centre line.
                path.moveTo(bounds.left + bounds.width() * (3 / 4f), bounds.top);
                path.lineTo(bounds.left + bounds.width() / 4, bounds.centerY());
                path.lineTo(bounds.left + bounds.width() * (3 / 4f), bounds.bottom);
            } else {
                // Mirror image of the reversed offset chevron, with the vertex on the left.
                path.moveTo(bounds.centerX() + offset / 4, bounds.centerY() - offset / 2);
                path.lineTo(bounds.centerX() - offset / 4, bounds.centerY());
                path.lineTo(bounds.centerX() + offset / 4, bounds.centerY() + offset / 2);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        // Reports the square's edge rather than the raw bounds; zero falls back to Drawable's
        // default.
        return bounds.height() == 0 ? super.getIntrinsicHeight() : (int) bounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return bounds.width() == 0 ? super.getIntrinsicWidth() : (int) bounds.width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        updateBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * 设置箭头颜色.
     *
     * @param color 颜色值
     * @return 返回自身
     */
    public ArrowDrawable setColor(int color) {
        paint.setColor(color);
        return this;
    }

    /**
     * 设置箭头的偏移量.
     *
     * @param dp 单位为dp
     * @return 返回自身
     */
    public ArrowDrawable setOffset(float dp) {
        // Converted once through AppUtils; before init this yields 0, which draw treats as no
        // offset.
        offset = AppUtils.dpToPx(dp);
        return this;
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        updateBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private void updateBounds(int left, int top, int right, int bottom) {
        /**
         * 计算出中心并以最短长度作为边来确定矩形
         */
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        // Bounds (0,0,100,60) give centre (50,30) and edge 60, so the square is (20,0,80,60); cx
        // and cy are floats, so odd sides keep half-pixel centres.
        int width = right - left;
        int height = bottom - top;
        float edge = width > height ? height : width;
        bounds.set(cx - edge / 2, cy - edge / 2, cx + edge / 2, cy + edge / 2);
    }
}
