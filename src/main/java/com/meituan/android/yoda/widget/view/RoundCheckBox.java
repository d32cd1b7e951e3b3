/*
 * Square check mark that draws one of two bitmaps, scaled into its padded area, depending on a
 * checked flag. setChecked redraws and posts the new value to an InputCompleteListener only when
 * the flag actually changes. The unchecked bitmap is decoded in every constructor, and the checked
 * one is decoded on the first draw in the checked state.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.InputCompleteListener;
import com.meituan.android.yoda.util.AppUtils;

public class RoundCheckBox extends View {

    private Bitmap normalBitmap = null;
    private Bitmap successBitmap = null;
    private Paint paint = null;
    private RectF bounds = new RectF();

    InputCompleteListener<Boolean> callback = null;
    boolean checked = false;

    public RoundCheckBox(Context context) {
        super(context);
        loadNormalBitmap();
    }

    public RoundCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadNormalBitmap();
    }

    public RoundCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadNormalBitmap();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoundCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadNormalBitmap();
    }

    private void loadNormalBitmap() {
        try {
            // A decoding exception is swallowed and normalBitmap stays null, in which case onDraw
            // draws nothing while unchecked.
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yoda_roundcheckbox_bg_normal);
        } catch (Exception e) {
        }
    }

    public RoundCheckBox setCallback(InputCompleteListener<Boolean> callback) {
        this.callback = callback;
        return this;
    }

    public RoundCheckBox setChecked(boolean checked) {
        // Setting the value it already has does nothing: no callback and no redraw.
        if (this.checked != checked) {
            this.checked = checked;
            if (callback != null)
                post(() -> callback.onComplete(this.checked));
            invalidate();
        }
        return this;
    }

    public RoundCheckBox setColor(@ColorInt int color) {
        initPaint(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!checked) {
            if (normalBitmap != null)
                canvas.drawBitmap(normalBitmap, null, bounds, null);
        } else {
            // Decodes the checked bitmap only the first time it is needed, then reuses it.
            prepareResources();
            if (successBitmap != null)
                canvas.drawBitmap(successBitmap, null, bounds, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // Bounds change only when the layout changes, and drawBitmap with a null source
            // rectangle scales the whole bitmap into these bounds.
            bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Wrap-content or unconstrained sizes fall back to a fixed 20dp. An AT_MOST limit is not
        // applied here.
        if (MeasureSpec.UNSPECIFIED == widthMode || widthMode == MeasureSpec.AT_MOST) {
            measureWidth = (int) AppUtils.dpToPx(20.0F);
        } else {
            measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        int measureHeight;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (MeasureSpec.UNSPECIFIED == heightMode || heightMode == MeasureSpec.AT_MOST) {
            measureHeight = (int) AppUtils.dpToPx(20.0F);
        } else {
            measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        // The smaller side wins, so the view is always square. For example, an exact width of 48px
        // with wrap-content height at density 3 gives 60px for the height and a 48x48 result.
        int finalReferSize = measureHeight > measureWidth ? measureWidth : measureHeight;

        setMeasuredDimension(finalReferSize, finalReferSize);
    }

    private void initPaint(@ColorInt int color) {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    private void prepareResources() {
        if (paint == null) {
            // Default paint color when setColor was never called.
            initPaint(Color.parseColor("#06c1ae"));
        }

        if (successBitmap == null) {
            successBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ninediagram_verify_success);
        }
    }
}
