/*
 * Draws a spinning loader made of two identical hooked arcs. Each is a 140-degree arc with a short
 * straight tail at its start, and the second is a half-turn copy of the first about the arc
 * centre. setBounds feeds updateBounds, which keeps the outer bounds for intrinsic size and an
 * inset arcBounds for drawing. setSpinning lazily builds an endless ValueAnimator whose
 * SpinListener writes rotation and invalidates, and draw rotates the canvas by that angle before
 * stroking both paths; stop ends and discards the animator.
 */
package com.meituan.android.yoda.widget.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.animation.LinearInterpolator;

import com.meituan.android.yoda.interfaces.Releasable;
import com.meituan.android.yoda.util.AppUtils;

/**
 * 动画效果: 弧线在{@link #startAngle}至{@link #startAngle}+180之间连续不断旋转.
 */
public final class ArcLoadingDrawable extends Drawable implements Releasable {
    private static final String TAG = ArcLoadingDrawable.class.getSimpleName();
    /***
     * 边长
     */
    private RectF bounds = new RectF();
    /**
     * The bounds inset by strokePadding, so the stroke, which spreads half outside the path, stays
     * inside the drawable.
     */
    private RectF arcBounds = new RectF();
    private Paint paint;
    /**
     * 起始角度范围: (-90,0].
     */
    @FloatRange(from = -90.0, to = 0.0)
    private float startAngle = -5;
    /**
     * 划过的角度.
     */
    private float sweepAngle = 140;
    private Path topArcPath = new Path();
    private Path bottomArcPath = new Path();
    private float strokeWidth = 1;
    /**
     * The inset on each side, applied in updateBounds; a change takes effect only at the next
     * setBounds call.
     */
    private RectF strokePadding = null;
    /**
     * 默认动画.
     */
    private ValueAnimator animator;
    /**
     * 当前旋转角度.
     */
    float rotation = 0.0f;

    public ArcLoadingDrawable() {
        // The default stroke width is scaled as 1 sp, while the padding below uses 1 dp.
        strokeWidth = AppUtils.spToPx(strokeWidth);
        paint = new Paint();
        paint.setColor(Color.parseColor("#06c1ae"));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        strokePadding = new RectF(1, 1, 1, 1);
        strokePadding.left = strokePadding.top = strokePadding.right = strokePadding.bottom = AppUtils.dpToPx(1);
    }

    /**
     * @param argb int,  色值
     * @return {@link ArcLoadingDrawable}
     */
    @UiThread
    public ArcLoadingDrawable setColor(int argb) {
        paint.setColor(argb);
        invalidateSelf();
        return this;
    }

    @UiThread
    public ArcLoadingDrawable setStrokeWidth(int dp) {
        // Replaces strokePadding with the full stroke width on each side, but arcBounds keeps its
        // old inset until bounds are set again.
        strokeWidth = AppUtils.dpToPx(dp);
        paint.setStrokeWidth(strokeWidth);
        strokePadding = new RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // The pivot is the centre of the arc's bounds.
        canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());
        // 作对称circle的arc;将左端点向圆心进行缩放,设置好新的左端点.
        topArcPath.reset();
        // With radius r = arcBounds.width()/2, paddingX = r(1 - cos|a|) and paddingY = r·sin|a|.
        // So (right - paddingX, centerY - paddingY) is the point at startAngle on the circle,
        // where the arc begins.
        float paddingX = (float) (arcBounds.width() * (1 - Math.cos(Math.abs(startAngle) * Math.PI / 180)) / 2);
        float paddingY = (float) (arcBounds.width() * Math.sin(Math.abs(startAngle) * Math.PI / 180) / 2);
        // The tail start lies r/2 from that point, down and to the left at 25 + 2|a| degrees below
        // horizontal. For a 40 px arcBounds and startAngle -5: r = 20, the arc starts near (cx +
        // 19.9, cy - 1.7), and the tail begins near (cx + 11.7, cy + 4.0).
        float newLeftArcX = arcBounds.right - paddingX - (float) (arcBounds.width() * Math.cos((25 + 2 * Math.abs(startAngle)) * Math.PI / 180) / 4);
        float newLeftArcY = arcBounds.centerY() - paddingY + (float) (arcBounds.width() * Math.sin((25 + 2 * Math.abs(startAngle)) * Math.PI / 180) / 4);
        topArcPath.moveTo(newLeftArcX, newLeftArcY);
        topArcPath.lineTo(arcBounds.right - paddingX, arcBounds.centerY() - paddingY);
        // Sweeps clockwise on screen from startAngle, so with the defaults the arc runs from -5 to
        // 135 degrees.
        topArcPath.addArc(arcBounds, startAngle, sweepAngle);
        canvas.drawPath(topArcPath, paint);

        bottomArcPath.reset();
        // Point reflection through the centre. The result is read before the next reflect call
        // because both calls return the same shared Point2.
        Point2 leftBottomPoint = Point2.reflect(newLeftArcX, newLeftArcY, arcBounds.centerX(), arcBounds.centerY());
        bottomArcPath.moveTo(leftBottomPoint.pointX, leftBottomPoint.pointY);
        Point2 rBottomPoint = Point2.reflect(arcBounds.right - paddingX, arcBounds.centerY() - paddingY, arcBounds.centerX(), arcBounds.centerY());
        bottomArcPath.lineTo(rBottomPoint.pointX, rBottomPoint.pointY);
        // Starting 180 degrees later makes the bottom path a half-turn copy of the top one.
        bottomArcPath.addArc(arcBounds, startAngle + 180, sweepAngle);
        canvas.drawPath(bottomArcPath, paint);
        // Restoring undoes the rotation, so later drawing on the same canvas is unaffected.
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        // A zero height falls back to Drawable's default, so no intrinsic size is reported until
        // bounds are set.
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

    private static class Point2 {
        /**
         * One mutable instance reused by every reflect call.
         */
        private static Point2 shared = new Point2();

        float pointX;
        float pointY;

        Point2 set(float px, float py) {
            pointX = px;
            pointY = py;
            return this;
        }

        /**
         * 对称点.
         */
        static Point2 reflect(float px, float py, float cx, float cy) {
            return shared.set(2 * cx - px, 2 * cy - py);
        }
    }

    /**
     * 控制{@link ArcLoadingDrawable}是否转动.
     *
     * @param spin boolean,是否转动
     */
    @UiThread
    public void setSpinning(boolean spin) {
        if (animator == null) {
            // One full turn every 700 ms, linear and endlessly restarted, so the speed is constant
            // with no pause at the wrap.
            animator = ValueAnimator.ofFloat(0, 360.0f);
            animator.setDuration(700);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(SpinListener.create(this));
        }
        if (spin) {
            animator.start();
        } else {
            // end() jumps to the final value, 360, which draws the same as 0.
            animator.end();
        }
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        updateBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private void updateBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
        arcBounds.set(
                left + strokePadding.left,
                top + strokePadding.top,
                right - strokePadding.right,
                bottom - strokePadding.bottom
        );
    }

    @UiThread
    @Override
    public void stop() {
        if (animator != null) {
            animator.end();
            // Dropping the animator makes the next setSpinning(true) build a fresh one.
            animator = null;
        }
    }
}
