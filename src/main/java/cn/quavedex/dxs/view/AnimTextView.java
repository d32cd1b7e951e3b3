/*
 * Draws one of four modes, picked by state.state: a rounded button with a centred label, a text
 * row that slides up into the middle row while the previous text slides out above, a bitmap
 * revealed left to right as progress, or an icon followed by a label. Public methods such as
 * showButton, setText, setTextWithAnimation, startProgress and showIconMessage set the mode,
 * precompute coordinates into the nested ViewState parts and request a redraw. onDraw only reads
 * those values. onSizeChanged derives the three row baselines and the clip rectangles from the
 * height, so the layout-dependent methods need a measured view. Clicks pass through an internal
 * listener that calls AnalysisStateListener before StartAnalysisListener.
 */
package cn.quavedex.dxs.view;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ViewUtils;

/**
 * Class Desc: Text view with special animation
 */
public class AnimTextView extends View {

    /**
     * When true, onDraw adds guide lines in button and icon modes and fills the text clip areas
     * with solid colour. The field is static, so it applies to every instance at once.
     */
    public static boolean debug = false;

    /**
     * Fraction of half the font height added below the vertical centre to place the button
     * baseline. For example, with h=100 and fontHeight=40 the baseline is 50 + 20*0.65 = 63.
     * showIconMessage uses the same ratio to centre the icon 0.325*fontHeight above the middle
     * baseline.
     */
    private static final float BASELINE_RATIO = 0.65f;

    /**
     * Int constants for the four drawing modes switched on in onDraw. Any other value draws
     * nothing beyond super.onDraw.
     */
    @interface StateMode {
        int STATE_BUTTON = 1;
        int STATE_TEXT = 2;
        int STATE_PROGRESS = 3;
        int STATE_ICON = 4;
    }

    /**
     * Mutable per-mode drawing data, one part per mode. A fresh instance is created at the start
     * of initAttributes, before anything reads it.
     */
    class ViewState {
        @StateMode
        int state = StateMode.STATE_BUTTON;

        /**
         * Geometry of button mode. touchPoint starts at (-1,-1), which falls outside any hit area
         * whose left and top are non-negative, so a click is refused until a hotspot is reported.
         */
        class ButtonPart {
            String text = "开始分析";
            float textX;

            /**
             * Pixel padding in left, top, right, bottom order, going by how onSizeChanged and
             * showButton apply it to the background rectangle.
             */
            int[] padding = {64, 16, 64, 16};
            RectF bgRect;
            Rect hitArea;
            Point touchPoint;

            public ButtonPart() {
                hitArea = new Rect();
                touchPoint = new Point(-1, -1);
                bgRect = new RectF();
            }
        }

        /**
         * Icon-mode layout. iconSize is width then height in pixels, and gap is the horizontal
         * space between icon and label; bounds and the text position are filled in by
         * showIconMessage.
         */
        class IconPart {
            String text;
            int textX, textY;
            int[] iconSize = {24, 27};
            Bitmap icon;
            int gap = 6;
            Rect bounds = new Rect();
        }

        /**
         * Default reveal bitmap size, 93 by 65 pixels after integer division. iconBounds is
         * centred in onSizeChanged, and clipRect grows rightwards during animateProgress.
         */
        class ProgressPart {
            int[] iconSize = {372 / 4, 260 / 4};
            Rect iconBounds = new Rect();
            Rect clipRect = new Rect();
        }

        class TextPart {
            // the incoming text starts once the outgoing one has covered (1 - thresholdRatio) of its way
            float thresholdRatio = 0.8f;

            /**
             * text is the incoming string while it moves. previousText is the string at rest on
             * the middle row, which becomes the outgoing one on the next animated change.
             */
            String text;
            String previousText;
            float inX, outX;
            float textY, baseY;
            /**
             * -1 until an outgoing animation sets it; drawFadingText only acts while it lies below
             * firstLineY or equals it.
             */
            float outY = -1;
            int inAlpha, outAlpha;
            Rect clipRectIn = new Rect(), clipRectOut = new Rect();
            /**
             * Outgoing baseline from the previous animation frame, used as the bottom anchor of
             * clipRectOut.
             */
            float outStartY;
        }

        ButtonPart button = new ButtonPart();
        TextPart text = new TextPart();
        ProgressPart progress = new ProgressPart();
        IconPart icon = new IconPart();
    }

    private ViewState state;
    private float textSize = 28;
    @ColorInt
    private int textColor = Color.WHITE;

    /**
     * descent minus ascent of textPaint, computed in onSizeChanged; zero until the first layout.
     */
    private float fontHeight;
    private TextPaint textPaint;
    private Paint linePaint;
    /**
     * Baselines spaced h/3 apart, starting half a font height above h/3. For h=300 and
     * fontHeight=40 they are 80, 180 and 280.
     */
    private float firstLineY, secondLineY, thirdLineY;
    private StartAnalysisListener startAnalysisListener;
    private AnalysisStateListener analysisStateListener;

    /**
     * Bitmap revealed in progress mode; it comes from the ok-icon attribute or a bundled resource.
     */
    private Bitmap okBitmap;

    /**
     * Whether the canvas was saved in the current onDraw,
     * this ensures the safe usage of <code>Canvas.restore()</code>.
     */
    private boolean canvasSaved = false;
    /**
     * Makes the ThresholdCallback fire at most once per outgoing animation; showTextWithCallback
     * resets it for each new run.
     */
    private boolean callbackFired;
    /**
     * True only while the outgoing text animator runs. It decides whether onDraw slides
     * previousText up or leaves it resting on the middle row.
     */
    private boolean analyzing;
    private Drawable coolDownDrawable;

    /**
     * Every constructor ends in initAttributes; with null attrs only the defaults are used.
     */
    public AnimTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Records the touch point that performClick tests against the hit area. Before Lollipop the
     * hit area's centre is used instead, so the test passes whenever that area is non-empty.
     */
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            state.button.touchPoint.set(state.button.hitArea.centerX(), state.button.hitArea.centerY());
        } else {
            state.button.touchPoint.set((int) x, (int) y);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared every frame so drawFadingText restores only a save made earlier in this same
        // pass.
        canvasSaved = false;
        switch (state.state) {
            case StateMode.STATE_BUTTON:
                if (debug) {
                    resetDebugPaint();
                    canvas.drawLine(0, 0, getWidth(), 0, linePaint);
                    canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);
                    canvas.drawLine(0, 0, 0, getHeight(), linePaint);
                    canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), linePaint);
                    canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, linePaint);
                    canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), linePaint);
                }
                // linePaint is shared with debug drawing, so its transfer mode and colour are
                // reset each frame before the translucent white background is drawn.
                linePaint.setXfermode(null);
                linePaint.setColor(Color.argb(0x33, 0xff, 0xff, 0xff));
                // Corner radii are a fixed 50 pixels, independent of the button's height.
                canvas.drawRoundRect(state.button.bgRect, 50, 50, linePaint);
                canvas.drawText(state.button.text, state.button.textX, getHeight() / 2 + fontHeight / 2 * BASELINE_RATIO, textPaint);
                break;
            // While text is set, it is still moving in. Once it reaches the middle row,
            // drawStaticText moves it to previousText, and later frames draw previousText
            // statically, unless an outgoing animation is running.
            case StateMode.STATE_TEXT:
                if (StringUtils.isNotEmpty(state.text.text)) {
                    drawStaticText(canvas);
                } else if (StringUtils.isNotEmpty(state.text.previousText) && !analyzing) {
                    textPaint.setColor(Color.argb(state.text.inAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
                    canvas.drawText(state.text.previousText, state.text.inX, secondLineY, textPaint);
                }
                // The outgoing text is drawn last. drawFadingText first undoes the incoming clip
                // saved by drawStaticText, so the two clips do not intersect.
                if (StringUtils.isNotEmpty(state.text.previousText) && analyzing) {
                    drawFadingText(canvas);
                }
                break;
            case StateMode.STATE_PROGRESS:
                // clipRect widens frame by frame in animateProgress, so only the left part of the
                // bitmap shows until the animation ends.
                canvas.clipRect(state.progress.clipRect);
                canvas.drawBitmap(okBitmap, null, state.progress.iconBounds, null);
                break;
            case StateMode.STATE_ICON:
                // The icon bitmap is scaled into bounds, and the label is drawn on the middle
                // baseline.
                canvas.drawBitmap(state.icon.icon, null, state.icon.bounds, null);
                canvas.drawText(state.icon.text, state.icon.textX, state.icon.textY, textPaint);
                if (debug) {
                    resetDebugPaint();
                    canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, linePaint);
                    canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), linePaint);
                    linePaint.setColor(Color.RED);
                    canvas.drawLine(0, state.icon.textY, getWidth(), state.icon.textY, linePaint);
                    canvas.drawLine(0, state.icon.textY - fontHeight, getWidth(), state.icon.textY - fontHeight, linePaint);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Depends on the textSize applied to textPaint in initAttributes, so it must run after
        // initialisation.
        fontHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        firstLineY = h / 3f - fontHeight / 2;
        secondLineY = firstLineY + h / 3f;
        thirdLineY = secondLineY + h / 3f;
        // The outgoing clip covers the top two thirds and the incoming clip everything below h/3.
        // Both rectangles are replaced here with ones sized to the new layout.
        state.text.clipRectOut = new Rect(0, 0, getRight(), h / 3 * 2);
        state.text.clipRectIn = new Rect(0, h / 3, getRight(), getBottom());

        // The whole view starts as the hit area; showButton later narrows it to the background
        // rectangle.
        state.button.hitArea.set(0, 0, w, h);
        // Width is rounded up. textX uses float halves, while the rectangle edges below use
        // integer halves.
        int textWidth = (int) Math.ceil(textPaint.measureText(state.button.text));
        state.button.textX = getWidth() / 2f - textWidth / 2f;

        // For w=400, a text width of 100 and the default padding of 64, the edges are l =
        // 200-50-64 = 86 and r = 200+50+64 = 314.
        int l = getWidth() / 2 - textWidth / 2 - state.button.padding[0];
        int r = getWidth() / 2 + textWidth / 2 + state.button.padding[2];
        int t = (int) (getHeight() / 2 - fontHeight / 2 - state.button.padding[1]);
        int b = (int) (getHeight() / 2 + fontHeight / 2 + state.button.padding[3]);
        state.button.bgRect.set(l, t, r, b);

        state.button.textX = getWidth() / 2f - textWidth / 2f;

        // The bitmap is centred. For w=400, h=300 and a 93x65 size: l = 200-46 = 154, t = 150-32 =
        // 118, and the bounds are (154,118,247,183).
        l = getWidth() / 2 - state.progress.iconSize[0] / 2;
        t = getHeight() / 2 - state.progress.iconSize[1] / 2;
        state.progress.iconBounds.set(l, t, l + state.progress.iconSize[0], t + state.progress.iconSize[1]);
    }

    /**
     * Returns false without running the click listener unless the view is in button mode and the
     * last touch point lies inside the hit area. performAnalysisClick skips both checks.
     */
    @Override
    @Deprecated
    public final boolean performClick() {
        return state.state == StateMode.STATE_BUTTON && isPointInButton() && super.performClick();
    }

    /**
     * Shows the cooldown drawable chosen in initAttributes next to the given text, in icon mode.
     */
    public void setCoolDownState(String text) {
        showIconMessage(coolDownDrawable, text);
    }

    public void setOnAnalysisStateChangeListener(AnalysisStateListener analysisStateListener) {
        this.analysisStateListener = analysisStateListener;
    }

    /**
     * A listener passed here replaces the internal one set in initAttributes, after which clicks
     * no longer reach the analysis listeners.
     */
    @Override
    @Deprecated
    public final void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnStartAnalysisClickListener(StartAnalysisListener listener) {
        this.startAnalysisListener = listener;
    }

    /**
     * Null or empty text is ignored. Otherwise the text appears at once on the middle row, fully
     * opaque.
     */
    public void setText(final String text) {
        if (StringUtils.isNotEmpty(text)) {
            showStaticText(text);
        }
    }

    /**
     * With nothing resting on the middle row, the new text just slides in. Otherwise the resting
     * text slides out, and the new text starts once the threshold is crossed: with rows 100 px
     * apart, that is when the outgoing text is 20 px above secondLineY. showButton stores its
     * label as previousText, so the first animated text after a button pushes the label out.
     */
    public void setTextWithAnimation(final String text) {
        if (StringUtils.isEmpty(state.text.previousText)) {
            showTextAnimated(text);
        } else {
            showTextWithCallback(state.text.previousText, new ThresholdCallback() {
                @Override
                public void onThresholdReached() {
                    showTextAnimated(text);
                }
            });
        }
    }

    interface ThresholdCallback {
        void onThresholdReached();
    }

    public interface StartAnalysisListener {
        void onStartAnalysis();
    }

    /**
     * onButtonClick precedes StartAnalysisListener on click. onProgressStart and then
     * onAnalysisBegin fire when the progress animation starts, and onProgressEnd fires when it
     * finishes.
     */
    public interface AnalysisStateListener {
        void onButtonClick();

        void onProgressStart();

        void onProgressEnd();

        void onAnalysisBegin();
    }

    /**
     * draw the incoming text, clipped to the lower part of the view.
     *
     * @param canvas canvas that of an onDraw method
     */
    private void drawStaticText(Canvas canvas) {
        // The save is flagged so that drawFadingText can pop this clip before applying its own.
        canvas.save();
        canvasSaved = true;
        canvas.clipRect(state.text.clipRectIn);
        if (debug) {
            canvas.drawColor(Color.GREEN);
        }
        textPaint.setColor(Color.argb(state.text.inAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
        canvas.drawText(state.text.text, state.text.inX, state.text.textY, textPaint);
        // The hand-off happens only once textY equals the middle baseline. Until then the string
        // stays in text, and the resting branch in onDraw is skipped.
        if (state.text.textY == secondLineY) {
            state.text.previousText = state.text.text;
            state.text.text = null;
        }
    }

    /**
     * draw faded text on upper part of text contained in the view,
     * <code>state.text.previousText</code> should not be null.
     *
     * @param canvas canvas that of an onDraw method
     */
    private void drawFadingText(Canvas canvas) {
        // y grows downwards, so this holds while the outgoing text has not yet climbed to the
        // first row.
        if (state.text.outY > firstLineY) {
            if (canvasSaved) {
                canvas.restore();
            }
            canvas.clipRect(state.text.clipRectOut);
            if (debug) {
                canvas.drawColor(Color.RED);
            }
            textPaint.setColor(Color.argb(state.text.outAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
            canvas.drawText(state.text.previousText, state.text.outX, state.text.outY, textPaint);
        }
        // Clearing previousText when the top row is reached stops any further outgoing drawing.
        if (state.text.outY == firstLineY) {
            state.text.previousText = null;
        }
    }

    private void initAttributes(AttributeSet attrs) {
        state = new ViewState();
        // 初始化第一次显示的部分
        if (attrs != null) {
            // Dimensions are read with getDimension, so they arrive in pixels.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AnimTextView);
            textSize = ta.getDimension(R.styleable.AnimTextView_atv_m_text_size, textSize);
            textColor = ta.getColor(R.styleable.AnimTextView_atv_l_text_color, textColor);
            float padL = ta.getDimension(R.styleable.AnimTextView_atv_i_padding_left, 0);
            float padT = ta.getDimension(R.styleable.AnimTextView_atv_k_padding_top, 0);
            float padR = ta.getDimension(R.styleable.AnimTextView_atv_j_padding_right, 0);
            float padB = ta.getDimension(R.styleable.AnimTextView_atv_h_padding_bottom, 0);
            // All four paddings are replaced together. Setting only a left padding of 10 gives
            // (10,0,0,0), not 10 plus the defaults.
            if (padL + padT + padR + padB > 0) {
                state.button.padding[0] = (int) padL;
                state.button.padding[1] = (int) padT;
                state.button.padding[2] = (int) padR;
                state.button.padding[3] = (int) padB;
            }
            Drawable ok = ta.getDrawable(R.styleable.AnimTextView_atv_e_ok_icon);
            if (ok != null) {
                okBitmap = ViewUtils.drawableToBitmap(ok);
            } else {
                okBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.menu_analy_ok);
            }

            float width = ta.getDimension(R.styleable.AnimTextView_atv_g_progress_width, 0);
            float height = ta.getDimension(R.styleable.AnimTextView_atv_f_progress_height, 0);
            // The same all-or-nothing rule: a width alone sets the height to 0.
            if (width + height > 0) {
                state.progress.iconSize[0] = (int) width;
                state.progress.iconSize[1] = (int) height;
            }
            coolDownDrawable = ta.getDrawable(R.styleable.AnimTextView_atv_a_cooldown_icon);
            if (coolDownDrawable == null) {
                coolDownDrawable = getContext().getResources().getDrawable(R.drawable.cd_icon);
            }
            float dW = ta.getDimension(R.styleable.AnimTextView_atv_c_icon_width, 0);
            float dH = ta.getDimension(R.styleable.AnimTextView_atv_b_icon_height, 0);
            if (dW + dH > 0) {
                state.icon.iconSize[0] = (int) dW;
                state.icon.iconSize[1] = (int) dH;
            }
            // Keeps the default gap of 6 when the attribute is absent.
            state.icon.gap = (int) ta.getDimension(R.styleable.AnimTextView_atv_d_icon_gap, state.icon.gap);
            ta.recycle();
        }
        // Covers construction without attrs, where the block above is skipped.
        if (okBitmap == null) {
            okBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.menu_analy_ok);
        }
        if (coolDownDrawable == null) {
            coolDownDrawable = getContext().getResources().getDrawable(R.drawable.cd_icon);
        }
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.GRAY);

        // Registered once at construction. It calls onButtonClick before onStartAnalysis, and each
        // call only if its listener is set.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (analysisStateListener != null) {
                    analysisStateListener.onButtonClick();
                }
                if (startAnalysisListener != null) {
                    startAnalysisListener.onStartAnalysis();
                }
            }
        });
    }

    /**
     * Runs the click listener regardless of mode or touch position.
     */
    public void performAnalysisClick() {
        super.performClick();
    }

    /**
     * 开启
     */
    public void showStartLabel() {
        showButton("开始分析");
    }

    /**
     * Recomputes the button geometry, as onSizeChanged does, but also narrows the hit area to the
     * drawn background. Before the first layout, width, height and fontHeight are zero.
     */
    public void showButton(String label) {
        state.state = StateMode.STATE_BUTTON;

        state.button.text = label;
        int textWidth = (int) Math.ceil(textPaint.measureText(label));
        state.button.textX = getWidth() / 2f - textWidth / 2f;

        int l = getWidth() / 2 - textWidth / 2 - state.button.padding[0];
        int r = getWidth() / 2 + textWidth / 2 + state.button.padding[2];
        int t = (int) (getHeight() / 2 - fontHeight / 2 - state.button.padding[1]);
        int b = (int) (getHeight() / 2 + fontHeight / 2 + state.button.padding[3]);
        state.button.bgRect.set(l, t, r, b);
        state.button.hitArea.set(l, t, r, b);
        // On Lollipop and later the point is reset, so a touch from an earlier state cannot pass
        // the hit test until a new hotspot arrives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            state.button.touchPoint.set(state.button.hitArea.centerX(), state.button.hitArea.centerY());
        } else {
            state.button.touchPoint.set(-1, -1);
        }
        // Makes the label the resting text, so the next setTextWithAnimation slides it out.
        state.text.previousText = label;
        postInvalidate();
    }

    /**
     * show an icon followed by a label on the middle line.
     *
     * @param drawable drawable
     * @param label    label to show
     */
    public void showIconMessage(Drawable drawable, String label) {
        // Positions depend on secondLineY and fontHeight, so this needs a completed layout.
        state.state = StateMode.STATE_ICON;
        state.icon.text = label;
        state.icon.icon = ViewUtils.drawableToBitmap(drawable);
        int textWidth = (int) Math.ceil(textPaint.measureText(label));
        // Icon, gap and label are centred as one group. For w=400, a 24 px icon, a 6 px gap and a
        // text width of 100: startX = 200 - 130/2 = 135 and textX = 165.
        int startX = getWidth() / 2 - (state.icon.iconSize[0] + state.icon.gap + textWidth) / 2;
        state.icon.textX = startX + state.icon.iconSize[0] + state.icon.gap;
        state.icon.textY = (int) secondLineY;
        int l = startX;
        // Centres the icon 0.325*fontHeight above the baseline. For secondLineY=180 and
        // fontHeight=40, centerY is 167, giving a top of 154 and a bottom of 180.
        int centerY = (int) (secondLineY - (fontHeight - (1 - BASELINE_RATIO) * fontHeight) / 2);
        int t = centerY - state.icon.iconSize[1] / 2;
        int r = startX + state.icon.iconSize[0];
        int b = centerY + state.icon.iconSize[1] / 2;
        state.icon.bounds.set(l, t, r, b);
        postInvalidate();
    }

    /**
     * start progress animation
     */
    public void startProgress() {
        animateProgress();
    }

    /**
     * Animates the clip's right edge from the bitmap's left edge to its right edge over 1000 ms at
     * a constant rate.
     */
    private void animateProgress() {
        state.state = StateMode.STATE_PROGRESS;
        ValueAnimator animator = ValueAnimator.ofInt(state.progress.iconBounds.left, state.progress.iconBounds.right);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                state.progress.clipRect.set(
                        state.progress.iconBounds.left, state.progress.iconBounds.top,
                        (int) valueAnimator.getAnimatedValue(), state.progress.iconBounds.bottom
                );
                postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Both calls share one null check, so onProgressStart always precedes
                // onAnalysisBegin.
                if (analysisStateListener != null) {
                    analysisStateListener.onProgressStart();
                }
                if (analysisStateListener != null) {
                    analysisStateListener.onAnalysisBegin();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (analysisStateListener != null) {
                    analysisStateListener.onProgressEnd();
                }
                // Detaches this lifecycle listener once the reveal is complete.
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                //nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                //nothing
            }
        });
        animator.start();
    }

    /**
     * this method has no initial check for text.
     *
     * @param label text to show
     */
    private void showStaticText(String label) {
        // Setting textY to the middle baseline lets the next draw hand the text straight over to
        // previousText.
        state.state = StateMode.STATE_TEXT;

        state.text.text = label;
        int textWidth = (int) Math.ceil(textPaint.measureText(label));
        state.text.inX = getWidth() / 2f - textWidth / 2f;
        state.text.textY = state.text.baseY = secondLineY;
        state.text.inAlpha = 255;
        // The clip is a band from one font height above the baseline to one below it.
        state.text.clipRectIn.set(
                state.text.clipRectIn.left,
                (int) (state.text.textY - fontHeight),
                state.text.clipRectIn.right,
                (int) (state.text.baseY + fontHeight));
        postInvalidate();
    }

    /**
     * let the text move up from the third line to the second line.
     *
     * @param label text to show
     */
    private void showTextAnimated(final String label) {
        // The mode switches even for an empty label, in which case no animation starts.
        state.state = StateMode.STATE_TEXT;
        if (StringUtils.isNotEmpty(label)) {
            state.text.text = label;
            int textWidth = (int) Math.ceil(textPaint.measureText(label));
            state.text.inX = getWidth() / 2f - textWidth / 2f;
            // The text starts on the third row and rises to the second over 500 ms.
            state.text.baseY = thirdLineY;
            ValueAnimator animator = ValueAnimator.ofFloat(state.text.baseY, secondLineY);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    state.text.textY = (float) animator.getAnimatedValue();
                    // 动画完成度, 取值为0..1
                    float progress = Math.abs(state.text.textY - thirdLineY) /
                            Math.abs(thirdLineY - secondLineY);
                    // 要产生动画效果的属性取值, 随progress从128线性增加到255
                    float alpha = new FloatEvaluator().evaluate(progress, 128, 255);
                    // Alpha goes from 128 to 255 with progress. Halfway, progress is 0.5 and alpha
                    // is 128 + 63.5, truncated to 191.
                    state.text.inAlpha = (int) alpha;
                    // The clip top follows the current baseline, while its bottom uses the
                    // previous frame's baseline. Updating baseY afterwards makes each clip span
                    // last and current positions.
                    state.text.clipRectIn.set(
                            state.text.clipRectIn.left,
                            (int) (state.text.textY - fontHeight),
                            state.text.clipRectIn.right,
                            (int) (state.text.baseY + fontHeight));
                    state.text.baseY = state.text.textY;
                    invalidate();
                }
            });
            animator.start();
        }
    }

    private void showTextWithCallback(String label, final ThresholdCallback thresholdCallback) {
        state.state = StateMode.STATE_TEXT;
        if (StringUtils.isNotEmpty(label)) {
            int textWidth = (int) Math.ceil(textPaint.measureText(label));
            // The outgoing text climbs from the middle row to the first over 500 ms, fading from
            // 255 to 128. At progress 0.2, alpha is 255 - 25.4, which truncates to 229.
            state.text.outX = getWidth() / 2f - textWidth / 2f;
            state.text.outStartY = secondLineY;
            ValueAnimator animator = ValueAnimator.ofFloat(state.text.outStartY, firstLineY);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    state.text.outY = (float) valueAnimator.getAnimatedValue();
                    // 动画完成度, 取值为0..1
                    float progress = Math.abs(state.text.outY - secondLineY) /
                            Math.abs(secondLineY - firstLineY);
                    // 要产生动画效果的属性取值, 随progress从255线性减少到128
                    float alpha = new FloatEvaluator().evaluate(progress, 255, 128);
                    state.text.outAlpha = (int) alpha;
                    // The bottom edge uses the previous frame's position plus half a font height;
                    // outStartY is updated just after.
                    state.text.clipRectOut.set(
                            state.text.clipRectOut.left,
                            (int) (state.text.outY - fontHeight),
                            state.text.clipRectOut.right,
                            (int) (state.text.outStartY + fontHeight / 2));
                    postInvalidate();
                    state.text.outStartY = state.text.outY;
                    // Progress is the fraction of the climb done. With thresholdRatio 0.8 the
                    // callback fires once that reaches about 0.2.
                    if (Math.abs(state.text.outY - secondLineY) / Math.abs(secondLineY - firstLineY) >= 1 - state.text.thresholdRatio) {
                        if (thresholdCallback != null && !callbackFired) {
                            thresholdCallback.onThresholdReached();
                            callbackFired = true;
                        }
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // analyzing is true only while this outgoing animator runs, and onDraw slides
                    // previousText out only then.
                    analyzing = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    analyzing = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
            // Resetting after start still comes before any firing, because the threshold needs a
            // progress of about 0.2, which the starting value of 0 cannot meet.
            callbackFired = false;
        }
    }

    /**
     * Tight bounds of the string under the current text size, returned in a new Rect on each call.
     */
    private Rect measureTextBounds(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Rect.contains excludes the right and bottom edges, so a touch exactly on them counts as
     * outside.
     */
    private boolean isPointInButton() {
        return state.button.hitArea.contains(state.button.touchPoint.x, state.button.touchPoint.y);
    }

    /**
     * Restores opaque white, a 2 px stroke and no transfer mode before debug lines, since onDraw
     * changes this paint between uses.
     */
    private void resetDebugPaint() {
        linePaint.setColor(Color.WHITE);
        linePaint.setXfermode(null);
        linePaint.setStrokeWidth(2);
        linePaint.setAlpha(255);
    }
}
