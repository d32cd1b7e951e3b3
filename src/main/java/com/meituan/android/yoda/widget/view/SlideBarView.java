/*
 * A vertical index bar that stacks a list of short labels near the bottom of its height, above a
 * fixed bottom margin, and reports the label under the finger. setData computes the content height
 * and the widest label, then requests a layout. onMeasure uses those sizes unless the parent gives
 * an exact size, and onDraw places the baselines from the top down. Touch events map the y
 * coordinate back to a label with a binary search over per-label bands. A press greys the
 * background until the gesture ends.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.interfaces.Callback;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

import java.util.List;

/**
 * 侧边索引栏
 **/
public class SlideBarView extends View {

    private static final int bottomMargin = AppUtils.dpToPxCeil(40.0F);
    private static final int backgroundColor = Color.parseColor("#FFDDDDDD");

    private List<String> letters;

    private TextPaint textPaint;

    private float letterHeight;
    /**
     * Scratch array reused by computeBounds to hold [top, bottom] of one band; callers must read
     * it before the next call.
     */
    private float[] letterBounds = new float[2];

    private int maxWidth = 0;
    private int contentHeight = 0;
    /**
     * Holds dp until init converts it to pixels.
     */
    private float letterSpacing = 9;

    private boolean pressed = false;

    private String selectedLetter;

    private Callback<String> listener;

    public SlideBarView(Context context) {
        super(context);
        init();
    }

    public SlideBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AppUtils.spToPx(12.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(UIConfigManager.getStyle().getTextColor());
        // Every label is treated as being as tall as "A".
        letterHeight = ViewUtils.getTextHeight(textPaint, "A");
        letterSpacing = AppUtils.dpToPx(letterSpacing);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(50.0F);
        }
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters == null) {
            return;
        }
        if (pressed) {
            canvas.drawColor(backgroundColor);
        }
        // Labels start contentHeight plus bottomMargin above the bottom edge. For example, with
        // height 1000, margin 120, letterHeight 30, spacing 27 and three labels, contentHeight is
        // 144, the start is 736 and the baselines are 793, 850 and 907.
        float baseLine = getHeight() - contentHeight - bottomMargin;
        for (int i = 0; i < letters.size(); i++) {
            if (i == 0) {
                // This extra spacing before the first label shifts the whole column one spacing
                // lower than contentHeight alone would.
                baseLine += letterSpacing;
            }
            baseLine += letterHeight;
            // The x position is half of maxWidth because the paint centres text on it.
            canvas.drawText(letters.get(i), maxWidth / 2,
                baseLine, textPaint);
            baseLine += letterSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An EXACTLY spec keeps the parent's size, while AT_MOST and UNSPECIFIED both take the
        // content size without capping it to an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST
            && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
            ? MeasureSpec.getSize(widthMeasureSpec) : maxWidth;
        int height = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST
            && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
            ? MeasureSpec.getSize(heightMeasureSpec) : contentHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            // With no listener, touches get default View handling and no highlight.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressed = true;
                postInvalidate();
            }
            String under = letterAt(event.getY());
            // The callback fires only when the finger enters a different label, so moving within
            // one band doesn't repeat it.
            if (under != null && !under.equals(selectedLetter)) {
                selectedLetter = under;
                listener.onCallback(selectedLetter);
            }
        } else {
            // UP, CANCEL and any other action end the gesture, clearing the selection and the
            // highlight.
            selectedLetter = null;
            pressed = false;
            postInvalidate();
        }
        // Claiming every event keeps the whole gesture arriving here.
        return true;
    }

    @UiThread
    public void setData(@NonNull List<String> data) {
        letters = data;
        // n labels with n-1 gaps between them; three labels of height 30 with spacing 27 give 144.
        contentHeight = (int) (letters.size() * letterHeight + (letters.size() - 1) * letterSpacing);
        // cal max width
        for (String letter : letters) {
            // Half a spacing of padding is added to each measured width. maxWidth is not reset, so
            // it keeps the widest value from any call so far.
            float width = textPaint.measureText(letter) + letterSpacing / 2f;
            if (width > maxWidth) {
                maxWidth = (int) width;
            }
        }
        // The new sizes take effect only through onMeasure, hence the layout request.
        requestLayout();
    }

    public SlideBarView setListener(Callback<String> listener) {
        this.listener = listener;
        return this;
    }

    private String letterAt(float y) {
        if (letters == null) {
            return null;
        }
        return binarySearchLetter(y, 0, letters.size() - 1);
    }

    /**
     * Bands rise with the index, so the search halves [l, r] until y falls inside a band, or
     * returns null once the range is empty.
     */
    private String binarySearchLetter(float y, int l, int r) {
        if (r < l) {
            return null;
        }
        int m = (l + r) / 2;
        float[] floats = computeBounds(m);
        if (y < floats[0]) {
            return binarySearchLetter(y, l, m - 1);
        } else if (y > floats[1]) {
            return binarySearchLetter(y, m + 1, r);
        } else {
            return letters.get(m);
        }
    }

    /**
     * Band m runs from halfway through the spacing above its label to halfway through the spacing
     * below it. The first band reaches up to 0 and the last down to getHeight(). With the numbers
     * above, band 0 is [0, 806.5], band 1 is [806, 863] and band 2 is [863, 1000], with the
     * spacing offset truncated to an int.
     */
    private float[] computeBounds(int m) {
        if (m == 0) {
            letterBounds[0] = 0;
            letterBounds[1] = getHeight() - contentHeight - bottomMargin + letterHeight + letterSpacing * 1.5f;
        } else {
            letterBounds[0] = getHeight() - contentHeight - bottomMargin + m * letterHeight + (int) ((m + 0.5) * letterSpacing);
            if (m == letters.size() - 1) {
                letterBounds[1] = getHeight();
            } else {
                letterBounds[1]= letterBounds[0] + letterHeight + letterSpacing;
            }
        }
        return letterBounds;
    }

}
