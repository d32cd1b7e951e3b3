/*
 * A horizontal slide-to-unlock bar whose thumb the user drags rightward, with progress stored as a
 * percent of the view width. onSizeChanged derives the geometry and resets progress to its
 * minimum. onDraw paints track, lock icon, hint text, clipped progress fill and either the thumb
 * or the ok icon, then records the thumb's hit area in touchArea. onTouchEvent starts a drag only
 * inside that area and converts finger movement into progress. Reaching 100 disables the view and
 * fires ConfirmCallback.onAccept once; releasing short of the right edge snaps back and fires
 * onCancel.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.minterface.ConfirmCallback;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.ViewUtils;

public class SliderLockView extends View {

    /**
     * Fraction of the full font height (descent minus ascent) kept in textHeightOffset; half of
     * the result is added to the vertical centre to place the hint text baseline.
     */
    private static final float TEXT_SCALE = 0.65F;
    private Paint paint;
    private DrawFilter drawFilter;


    private Drawable trackDrawable;

    /**
     * Smallest progress the thumb can sit at: the percent of width taken by the thumb plus padding
     * on both sides, set in onSizeChanged.
     */
    private float minProgress;
    private Bitmap thumbBitmap;
    /**
     * Lock icon width and height in pixels; they size lockDrawable's bounds and its vertical
     * centring.
     */
    private float[] lockSize = new float[]{DensityUtils.dp(13.8f), DensityUtils.dp(18f)};
    /**
     * Left x of the lock and ok icons, each placed 10dp in from the right edge in onSizeChanged.
     */
    private float lockX;
    private float okX;

    private float[] okSize = new float[]{DensityUtils.dp(20f), DensityUtils.dp(20f)};
    private Drawable okDrawable;
    private Drawable lockDrawable;
    /**
     * Once true, onDraw forces progress to 100 on every frame, so the bar keeps showing the
     * completed state.
     */
    private boolean unlocked;

    /**
     * The rect becomes the bitmap's drawing bounds; a later onSizeChanged calls set on this same
     * Rect object and overwrites it with thumbSize.
     */
    public void setThumbImage(Bitmap bitmap, Rect rect) {
        thumbBitmap = bitmap;
        thumbRect = rect;
        invalidate();
    }


    private boolean dragging;

    private Drawable progressDrawable;

    private ConfirmCallback sliderListener;

    /*滑块的位置范围*/
    private RectF touchArea;

    /*滑块的尺寸*/
    private Rect thumbRect;

    private Rect contentRect;
    private int[] thumbSize = new int[]{DensityUtils.dp(22.5f), DensityUtils.dp(13f)};

    private int thumbPadding = DensityUtils.dp(11f);

    private String hintText = "向右滑动";
    private int textColor;
    private float textHeightOffset;
    private TextPaint textPaint;
    private int textSize;
    private int textX;

    /*滑块滑动到的位置，取值范围0-100*/
    private float progress = 100f;
    /**
     * Finger x from the previous DOWN or MOVE event; each move adds only the difference since then
     * to the thumb position.
     */
    private float lastTouchX;

    private void initView() {
        trackDrawable = getContext().getResources().getDrawable(R.drawable.bg_shape_rf_e7e7e7);
        thumbBitmap = ViewUtils.drawableToBitmap(getContext().getResources().getDrawable(R.drawable.thumb_key));
        progressDrawable = getContext().getResources().getDrawable(R.drawable.slider_progress_shape);
        lockDrawable = getContext().getResources().getDrawable(R.drawable.lock);
        okDrawable = getContext().getResources().getDrawable(R.drawable.thumb_ok);
        lockDrawable.setBounds(0, 0, (int) lockSize[0], (int) lockSize[1]);
        okDrawable.setBounds(0, 0, (int) okSize[0], (int) okSize[1]);
        textX = DensityUtils.dp(60f);
        touchArea = new RectF();
        thumbRect = new Rect();
        contentRect = new Rect();

        paint = new Paint();
        paint.setAntiAlias(true);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        textSize = DensityUtils.dp(15f);
        textColor = Color.parseColor("#9597A5");
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Renders this view on a software layer rather than through hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    private float percentToX(float percent) {
        return getWidth() * (percent / 100f);
    }

    /**
     * Right end of the filled region in pixels, e.g. width 670 and progress 10 give 67.
     */
    private float getProgressX() {
        return getWidth() * (progress / 100f);
    }

    public SliderLockView(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs for every event reaching this view, even outside the thumb, so a scrolling parent
     * cannot take over the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 子View请求不拦截 可以拖动
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int thumbRightX = 0; // 当前progress对应的滑块左边的X坐标（Android的绘图坐标，相对于控件左上角）
        canvas.setDrawFilter(drawFilter);
        // Keeps the finished state drawn even after handleTouchUp resets progress to minProgress.
        if (unlocked) {
            progress = 100;
        }

        //draw background track
        trackDrawable.setBounds(0, 0, getWidth(), getHeight());
        trackDrawable.draw(canvas);

        float progressX = getProgressX();
        // The thumb's right edge sits thumbPadding left of progressX; with progressX 67, padding
        // 11 and thumb width 45 the thumb's left edge is 11.
        thumbRightX = (int) (progressX - thumbPadding - thumbSize[0]);


        // draw lock
        canvas.save();
        canvas.translate(lockX, (getHeight() / 2) - lockSize[1] / 2);
        lockDrawable.draw(canvas);
        canvas.restore();


        {
            // hintText
            canvas.drawText(hintText, textX, getHeight() / 2 + textHeightOffset / 2, textPaint);
        }


        {
            canvas.save();
            // Clipping to progressX shows only the part of the full-size progress drawable left of
            // the thumb.
            canvas.clipRect(0, 0, progressX, getHeight());
            //draw background progress
            progressDrawable.setBounds(0, 0, getWidth(), getHeight());
            progressDrawable.draw(canvas);
            canvas.restore();
        }


        canvas.save();
        // Below 100 the thumb bitmap is drawn; at 100 the ok icon replaces it at okX.
        if (progress < 100) {
            canvas.translate(thumbRightX, (getHeight() / 2) - thumbRect.height() / 2);
            //draw thumb
            canvas.drawBitmap(thumbBitmap, null, thumbRect, paint);
        } else {
            canvas.translate(okX, (getHeight() / 2) - (okSize[1]) / 2);
            okDrawable.draw(canvas);
        }
        // touchArea is rebuilt from this frame, from the thumb's left edge to progressX, so the
        // next ACTION_DOWN hit test matches what is on screen.
        canvas.restore();

        //update draggable area
        touchArea.set(thumbRightX, 0, progressX, getHeight());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds start at the origin because onDraw translates the canvas to the thumb position
        // before drawing.
        thumbRect.set(0, 0, thumbSize[0], thumbSize[1]);
        contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getBottom() - getPaddingBottom());

        // Example: thumb 45px plus 2 × 11px padding is 67px; on a 670px-wide view minProgress is
        // 100 × 67 / 670 = 10.
        minProgress = xToPercent(thumbSize[0] + (thumbPadding * 2));
        // Each size change moves the thumb back to the start.
        progress = minProgress;

        lockX = getWidth() - DensityUtils.dp(10f) - lockSize[0];
        okX = getWidth() - DensityUtils.dp(10f) - okSize[0];
        // Full text height is computed here, after the text size is set in initView, then scaled
        // by TEXT_SCALE.
        textHeightOffset = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        textHeightOffset = textHeightOffset * TEXT_SCALE;
    }

    private float xToPercent(float x) {
        return 100f * x / getWidth();
    }

    /**
     * Returns true only when the down, move or up step was handled as a drag; all other events go
     * to View's default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean res = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the thumb's hit area starts no drag, so later MOVE and UP events
                // are ignored.
                if (touchArea.contains(x, y)) {
                    dragging = true;
                    lastTouchX = x;
                    res = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                res = handleTouchMove(x, res);
                break;
            // A cancelled gesture is finished like a release, so the thumb snaps back.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                res = handleTouchUp(x, res);
                break;
        }
        if (res) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps progress only when the finger is released at or past the right edge (x percent of at
     * least 100); otherwise progress returns to minProgress. If a move already reached 100, the
     * view was disabled there, so no callback fires again and the unlocked flag keeps the
     * completed look.
     */
    private boolean handleTouchUp(float x, boolean res) {
        if (dragging) {
            if (xToPercent(x) < 100) {
                progress = minProgress;
            }
            dragging = false;
            res = true;
            invalidate();

            // Accept fires only if progress is still at least 100 after the snap-back above;
            // anything less fires onCancel.
            if (isEnabled() && sliderListener != null) {
                if (progress >= 100f) {
                    // Disabling first means a later move or up sees isEnabled false and cannot
                    // call onAccept a second time.
                    setEnabled(false);
                    sliderListener.onAccept();
                    unlocked = true;
                } else {
                    sliderListener.onCancel();
                }
            }
        }
        return res;
    }

    private boolean handleTouchMove(float x, boolean res) {
        if (dragging) {
            if (isEnabled()) {
                // Adds the finger delta to the current pixel position: width 670, progress 10 (x
                // 67) and a 134px move give x 201, so progress 30.
                progress = xToPercent(getProgressX() + (x - lastTouchX));
                lastTouchX = x;
                // Overshoot is clamped to 100, and the view accepts during the drag without
                // waiting for release.
                if (progress > 100F) {
                    progress = 100;
                    unlocked = true;
                    //防止重复调用callback.
                    if (isEnabled() && sliderListener != null) {
                        // The callback fires only while enabled and with a listener set; without a
                        // listener the view stays enabled even though unlocked is set.
                        setEnabled(false);
                        sliderListener.onAccept();
                    }
                } else if (progress < minProgress) {
                    // Stops the thumb from being dragged left past its start.
                    progress = minProgress;
                }
                invalidate();
                res = true;
            }
        }
        return res;
    }

    /**
     * The listener is read on each accept or cancel, so replacing it takes effect on the next
     * gesture.
     */
    public void setOnSliderLockListener(ConfirmCallback callback) {
        sliderListener = callback;
    }

    public SliderLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SliderLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
