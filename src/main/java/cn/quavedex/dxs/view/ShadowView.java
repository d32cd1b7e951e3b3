/*
 * Draws a tappable panel: a shadow drawable over the lower two thirds, a normal or pressed
 * background in the top two-thirds band held in bounds, and, centred in that band, an icon
 * followed by the text and the score, or a placeholder while the score is negative. Styled
 * attributes can override the defaults. The latest touch hotspot is kept in touchPoint, and both
 * the pressed look and performClick check it against bounds, so touches below the band neither
 * highlight nor click.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.quavedex.dxs.R;

public class ShadowView extends View {

    private String text = "诊断: ";
    private String emptyText = " - -";
    /**
     * A negative score shows emptyText in place of a number.
     */
    private int score = -1;
    private float textSize = 40;
    private int textColor = Color.WHITE;
    private Paint textPaint;
    private Drawable pressedBackground = getResources().getDrawable(R.drawable.diagnosis_pressed_bg);
    private Drawable normalBackground = getResources().getDrawable(R.drawable.diagnosis_bg);
    private Drawable currentBackground = normalBackground;
    private Rect bounds;
    private Drawable icon = getResources().getDrawable(R.mipmap.iv_diagnosis_search);
    private float iconSize = 40;
    private float iconPadding = 20;
    /**
     * Last touch hotspot; (-1, -1) lies outside bounds, so no press or click registers until a
     * hotspot is reported.
     */
    private Point touchPoint = new Point(-1, -1);
    private Drawable shadowDrawable = getResources().getDrawable(R.drawable.diagnosis_shadow);

    public ShadowView(Context context) {
        super(context);
        readAttributes(null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Reads optional styled attributes, falling back to each field's initial value, then builds
     * the text paint with the resulting colour and size. Every constructor calls this, so
     * textPaint and bounds exist with or without attributes.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowView);
            String tText = typedArray.getString(R.styleable.ShadowView_sv_text);
            if (tText != null) text = tText;
            textSize = typedArray.getDimension(R.styleable.ShadowView_sv_text_size, textSize);
            textColor = typedArray.getColor(R.styleable.ShadowView_sv_text_color, textColor);
            Drawable d = typedArray.getDrawable(R.styleable.ShadowView_sv_icon);
            if (d != null) icon = d;
            iconSize = typedArray.getDimension(R.styleable.ShadowView_sv_icon_size, iconSize);
            iconPadding = typedArray.getDimension(R.styleable.ShadowView_sv_icon_padding, iconPadding);
            d = typedArray.getDrawable(R.styleable.ShadowView_sv_shadow_drawable);
            if (d != null) shadowDrawable = d;
            score = typedArray.getInteger(R.styleable.ShadowView_sv_score, score);
            typedArray.recycle();
        }
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // A background set on the view becomes the first look, but setPressed later replaces it
        // with the normal or pressed drawable.
        if (getBackground() != null) currentBackground = getBackground();
        bounds = new Rect();
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // On older platforms the touch point is set to the band's centre rather than the reported
        // position.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            touchPoint.set(bounds.centerX(), bounds.centerY());
        } else {
            touchPoint.set((int) x, (int) y);
        }
    }

    public int getScore() {
        return score;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shadow spans from one third of the height to the bottom and overlaps the band. It is
        // drawn first so the background covers its top part.
        shadowDrawable.setBounds(0, getHeight()/3, getWidth(), getHeight());
        shadowDrawable.draw(canvas);
        currentBackground.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        currentBackground.draw(canvas);

        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(text);
        if (score < 0) {
            textBuffer.append(emptyText);
        } else {
            textBuffer.append(score);
        }

        // Width of the icon-plus-text group, used to centre it. Example: with width 300, iconSize
        // 40, iconPadding 20 and 100 px of text, the group is 160 wide, so the icon starts at 150
        // - 80 = 70 and the text at 130.
        int textWidth = (int) iconSize + (int) iconPadding + (int) Math.ceil(textPaint.measureText(String.valueOf(textBuffer.toString())));

        int left = (bounds.centerX() - (textWidth / 2));
        int top = bounds.centerY() - (int) (iconSize / 2);
        icon.setBounds(left, top, (int) (left + iconSize), (int) (top + iconSize));
        icon.draw(canvas);
        left += (int) iconSize + (int) iconPadding;
        // Roughly centres the text baseline vertically: with textSize 40 it sits 20 - 6 = 14 px
        // below the band centre.
        top = (int) (bounds.centerY() + (textSize / 2) - textSize * 0.15f) ;
        canvas.drawText(textBuffer.toString(), left, top, textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The integer division comes before the doubling: h = 100 gives a 66 px band.
        int yOffset = h / 3 * 2;
        bounds.set(0, 0, w, yOffset);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            touchPoint.set(bounds.centerX(), bounds.centerY());
        } else {
            // Cleared so a point from the old size cannot count as inside the new band.
            touchPoint.set(-1, -1);
        }

    }

    @Deprecated
    @Override
    public final boolean performClick() {
        // Because && short-circuits, a touch outside bounds skips super.performClick entirely, so
        // no click listener runs.
        return bounds.contains(touchPoint.x, touchPoint.y) && super.performClick();
    }

    @Override
    public void setPressed(boolean pressed) {
        // The background is chosen before super.setPressed and the redraw, so the next frame shows
        // it.
        if (pressed) {
            if (bounds.contains(touchPoint.x, touchPoint.y))
                currentBackground = pressedBackground;
            else
                currentBackground = normalBackground;
        } else {
            currentBackground = normalBackground;
        }
        super.setPressed(pressed);
        postInvalidate();
    }

    public void setScore(int score) {
        this.score = score;
        postInvalidate();
    }

    @Deprecated
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }
}
