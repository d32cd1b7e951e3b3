/*
 * Fills a rounded rectangle over its bounds, with either a solid colour or a bitmap drawn through
 * a shader. The colour constructor converts the default 3 dp radius to pixels. The bitmap
 * constructor installs a clamped BitmapShader and takes its intrinsic size from the bitmap.
 * setBounds keeps a float copy of the bounds, which draw uses on every call.
 */
package com.meituan.android.yoda.widget.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;

/**
 * 圆边矩形
 */
public final class RoundedDrawable extends Drawable {
    private static final String TAG = RoundedDrawable.class.getSimpleName();
    private Paint paint;
    private Bitmap bitmap;
    /**
     * 圆角半径
     */
    private int cornerRadius = 3;
    private RectF bounds = new RectF();

    public RoundedDrawable(Context context, int color) {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // The cast truncates: 3 dp at density 2.75 is 8.25 px and becomes 8.
        cornerRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cornerRadius,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * 设置圆角半径
     *
     * @param radius 单位是px, 不是dp
     * @return 返回自身
     */
    public RoundedDrawable setCornerRadius(int radius) {
        // Takes pixels directly and does not invalidate, so the new radius shows on the next draw.
        cornerRadius = radius;
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap != null) {
            // paint has specific shader for bitmap.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

    }

    @Override
    public int getIntrinsicHeight() {
        // Without a bitmap, Drawable's default is returned, meaning no intrinsic size.
        return bitmap == null ? super.getIntrinsicHeight() : bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? super.getIntrinsicWidth() : bitmap.getWidth();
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

    private void updateBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        updateBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the bitmap's edge pixels wherever the bounds extend past it. No local
        // matrix is set, so the bitmap keeps its own pixel size in canvas coordinates.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }
}
