/*
 * Draws a two-stroke glyph that fills the view: a left-pointing chevron by default, a
 * right-pointing one when reversed, or an X when crossed. XML attributes are read once at
 * construction and set the direction, stroke width, colour and touch mode. In touch mode a ripple
 * drawer is created on attach, fed every touch event, drawn under the strokes and stopped on
 * detach. A back-press callback can be stored and is dropped on detach.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.interfaces.Callback;
import com.meituan.android.yoda.util.AttributeHelper;
import com.meituan.android.yoda.widget.tool.RippleDrawer;

/**
 * Draws an arrow (or a cross) with a single paint, optionally with a touch ripple.
 */
public class LoadingView extends View {

    private static final String TAG = "LoadingView";
    /**
     * One paint is shared by every stroke; updatePaint sets its width and colour, and setAlpha
     * sets its alpha.
     */
    private Paint paint = new Paint();
    private int activeColor = Color.parseColor("#06C1AE");
    private int defaultColor = Color.parseColor("#696969");
    private int strokeWidth = 5;
    private boolean reverse = false;
    private boolean touchMode = false;
    private RippleDrawer rippleDrawer = null;
    private boolean crossed = false;
    private int alpha = 255;
    private ValueAnimator animator = null;
    private ValueAnimator alternateAnimator = null;
    Callback<Boolean> backPressListener = null;

    public LoadingView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, Paint paint) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes come from the YodaXmlConfig styleable, and each read passes either the
        // field's current value or false as its fallback.
        AttributeHelper attr = AttributeHelper.obtain(context, attrs, R.styleable.YodaXmlConfig, defStyleAttr, 0);
        reverse = attr.getBoolean(R.styleable.YodaXmlConfig_yoda_reverse, false);
        touchMode = attr.getBoolean(R.styleable.YodaXmlConfig_yoda_touchMode, false);
        defaultColor = attr.getColor(R.styleable.YodaXmlConfig_yoda_paint_color, defaultColor);
        strokeWidth = attr.getInt(R.styleable.YodaXmlConfig_yoda_paint_width, strokeWidth);
        attr.getBoolean(R.styleable.YodaXmlConfig_yoda_animate, false);
        // When yoda_switch is set, the configured style's primary colour replaces any XML paint
        // colour.
        boolean switchColor = attr.getBoolean(R.styleable.YodaXmlConfig_yoda_switch, false);
        if (switchColor) {
            defaultColor = UIConfigManager.getStyle().getPrimaryColor();
        }
        attr.recycle();
        // This runs after every attribute is read, so the paint picks up the final width and
        // default colour; crossed is still false here, so the default colour is the one chosen.
        updatePaint(crossed);
        if (touchMode) {
            // Being clickable makes View.onTouchEvent claim ACTION_DOWN, so the rest of the
            // gesture keeps reaching onTouchEvent and the ripple.
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (touchMode) {
            // The ripple drawer exists only while the view is attached, yet onDraw and
            // onTouchEvent use it whenever touchMode is set.
            rippleDrawer = new RippleDrawer(this).setListener(new LoadingRippleCallback(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (touchMode) {
            rippleDrawer.stop();
            rippleDrawer = null;
        }
        backPressListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touchMode) {
            // The ripple is drawn first so the strokes paint over it.
            rippleDrawer.draw(canvas);
        }
        if (crossed) {
            canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
            canvas.drawLine(getWidth(), 0, 0, getHeight(), paint);
        } else if (reverse) {
            canvas.drawLine( getWidth() / 4, 0, getWidth() * 3 / 4, getHeight() / 2, paint);
            canvas.drawLine(getWidth() * 3 / 4,  getHeight() / 2, getWidth() / 4 , getHeight(), paint);
        } else {
            canvas.drawLine(getWidth() * 3 / 4, 0, getWidth() / 4, getHeight() / 2, paint);
            canvas.drawLine( getWidth() / 4, getHeight() / 2, getWidth() * 3 / 4, getHeight(), paint);
        }
    }

    /**
     * A true argument picks activeColor over defaultColor, and invalidate redraws with the updated
     * paint.
     */
    private void updatePaint(boolean active) {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        if (active) {
            paint.setColor(activeColor);
        } else {
            paint.setColor(defaultColor);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchMode) {
            rippleDrawer.handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        super.setAlpha(alpha);
        // Maps the 0..1 view alpha onto the paint's 0..255 range by truncation, so 0.5 gives 127.
        paint.setAlpha((int) (alpha * 255));
    }

    public void setBackPressListener(Callback<Boolean> listener) {
        backPressListener = listener;
    }
}
