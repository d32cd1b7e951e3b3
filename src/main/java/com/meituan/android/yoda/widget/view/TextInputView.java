/*
 * A custom Android view that draws a row of fixed input boxes, optionally framed by prefix and
 * suffix text, and collects one character per box from the soft keyboard or from hardware keys.
 * Keyboard text arrives through the inner BaseInputConnection: committed text goes to handleText,
 * and key events go to handleKeyEvent, which dispatchKeyEvent also calls. Both paths write into
 * inputChars at selectedIndex and notify the completion, input and enter callbacks. onMeasure
 * computes contentWidth and contentHeight, and onDraw then lays the boxes out from them and
 * records each box in boxRects. Touch hit-testing reads those rectangles, so setBoxCount must run
 * before anything is typed or drawn.
 */
package com.meituan.android.yoda.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.interfaces.ActionCallback;
import com.meituan.android.yoda.interfaces.ValueCallback;
import com.meituan.android.yoda.model.FocusTracker;
import com.meituan.android.yoda.util.BitmapTintUtils;
import com.meituan.android.yoda.util.TextBaselinePainter;
import com.meituan.android.yoda.util.ViewUtils;
import com.meituan.android.yoda.util.StyleAttributes;
import com.meituan.android.yoda.util.AppUtils;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

/**
 * Configured through chained setters that each return this; the box count must be set before input
 * is accepted.
 */
public class TextInputView extends BaseView {

    public static final int STYLE_BOX = 0;
    public static final int STYLE_UNDERLINE = 1;

    private static final String TAG = TextInputView.class.getSimpleName();

    private int cursorColor;
    private int frameColor;
    private int selectedFrameColor;
    /**
     * These sizes start in dp and are converted to pixels once in initViews; the setters later
     * store their values as given, with no conversion.
     */
    private float charSpacing = 5;
    private float textSize = 21;
    private float textBaseline = 0;
    private float boxGap = 10;
    float boxWidth = 31;
    private float boxHeight = 43;
    private float boxRadius = 4;
    private float strokeWidth = 1;
    /**
     * Starts at twice the unconverted stroke width (2), is converted in initViews, and is added on
     * both sides of the measured width and height.
     */
    private float padding = strokeWidth * 2;
    private float cursorWidth = 2;
    private String prefix;
    private String[] prefixChars;
    /**
     * One slot per box, holding a single-character string or null when the box is empty; it is
     * null until setBoxCount runs.
     */
    private String[] inputChars;
    private String suffix;
    private String[] suffixChars;
    private float contentWidth = 0;
    private float contentHeight = 0;
    /**
     * Filled during onDraw, so every entry stays null until the view has been drawn once.
     */
    private RectF[] boxRects;
    private ValueCallback<String> inputListener;
    private ValueCallback<Boolean> completeListener;
    private ActionCallback enterListener;

    private Paint backgroundPaint;
    private RectF backgroundRect;
    private TextPaint textPaint;
    private TextBaselinePainter charRenderer;
    private Paint framePaint;
    private Paint cursorPaint;
    private RectF starRect = new RectF();
    /**
     * Written on the loader thread and read during drawing, hence volatile; while it is null,
     * password boxes draw no mark.
     */
    volatile Bitmap starBitmap;
    float starSize;
    Rect starBounds;
    volatile boolean bitmapLoading = false;
    private View.OnTouchListener touchListener;
    private View.OnFocusChangeListener focusListener;
    /**
     * A single-thread executor, so bitmap loads run one at a time off the UI thread.
     */
    private ExecutorService loadExecutor = Jarvis.createSingleExecutor("yoda-loadResource");

    private int inputType = InputType.TYPE_CLASS_PHONE;
    private int style = STYLE_BOX;
    private boolean passwordMode = false;
    private int selectedIndex = 0;
    boolean focused = false;
    private boolean hideKeyboardOnFull = false;
    boolean showCursorOnFocus = false;

    /**
     * Compared with inputType by exact equality, so only this precise flag combination turns on
     * the ID-card character check in handleText.
     */
    public static final int INPUT_TYPE_ID_CARD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

    /**
     * Handed to the IME by onCreateInputConnection, so all soft-keyboard text and key events come
     * through here.
     */
    private BaseInputConnection inputConnection = new BaseInputConnection(this, false) {
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return handleText(text);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Keys that handleKeyEvent does not consume fall back to the default
            // BaseInputConnection handling.
            return handleKeyEvent(event) || super.sendKeyEvent(event);
        }
    };

    private int keyCount = 0;


    public TextInputView(Context context) {
        super(context);
        touchListener = this::handleTouch;
        focusListener = this::handleFocusChange;
        initAttributes(context, null, R.attr.yodaTextInputViewStyle);
        initViews();
    }

    public TextInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.yodaTextInputViewStyle);
    }

    public TextInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchListener = this::handleTouch;
        focusListener = this::handleFocusChange;
        initAttributes(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns true only when the touch lands inside a drawn box; touches elsewhere still request
     * focus but are not consumed.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            return hitTestBox(event.getX(), event.getY());
        }
        return false;
    }

    /**
     * Gaining focus shows the keyboard after a delay only if enableCursorOnFocus was called, and
     * losing focus always hides it. The redraw makes the cursor appear or disappear, because
     * onDraw draws it only while focused is true.
     */
    private void handleFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (focused && showCursorOnFocus) {
            scheduleCursorRefresh();
        } else if (!focused) {
            ViewUtils.hideSoftInput(this);
        }
        if (hasFocus) {
            FocusTracker.of(this).track();
        }
        invalidate();
    }

    /**
     * Focusable in touch mode is needed so that the requestFocus call in handleTouch can succeed.
     */
    private void initViews() {
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(touchListener);
        setOnFocusChangeListener(focusListener);

        charSpacing = AppUtils.dpToPx(charSpacing);
        boxGap = AppUtils.dpToPx(boxGap);
        boxWidth = AppUtils.dpToPx(boxWidth);
        boxHeight = AppUtils.dpToPx(boxHeight);
        boxRadius = AppUtils.dpToPx(boxRadius);
        strokeWidth = AppUtils.dpToPx(strokeWidth);
        cursorWidth = AppUtils.dpToPx(cursorWidth);
        // Uses the largest of the four view paddings as extra spacing on every side. For example,
        // a 2 dp base and a 12 px top padding give dpToPx(2) + 12.
        padding = AppUtils.dpToPx(padding) + Math.max(getPaddingBottom(), Math.max(getPaddingTop(), Math.max(getPaddingLeft(), getPaddingRight())));
    }

    private void initCursorPaint() {
        if (cursorPaint == null) {
            cursorPaint = new Paint();
            cursorPaint.setColor(cursorColor);
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setDither(true);
            cursorPaint.setStrokeCap(Paint.Cap.SQUARE);
            cursorPaint.setAntiAlias(true);
        }
    }


    /**
     * Also creates the text and cursor paints, because drawing needs all three and setBoxCount
     * calls only this method.
     */
    private void initFramePaint() {
        if (framePaint == null) {
            framePaint = new Paint();
            framePaint.setColor(frameColor);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(strokeWidth);
            framePaint.setDither(true);
            framePaint.setAntiAlias(true);
        }
        initTextPaint();
        initCursorPaint();
    }

    /**
     * Checks the condition again inside the lock so that two callers racing past the first check
     * cannot both submit a load. bitmapLoading stays true until the task finishes, which keeps
     * later calls from queuing a second load. The star size is a quarter of the box width in
     * effect when the task runs.
     */
    private void loadStarBitmap() {
        // double check
        if (starBitmap == null && !bitmapLoading) {
            synchronized (this) {
                if (starBitmap == null && !bitmapLoading) {
                    bitmapLoading = true;
                    loadExecutor.execute(() -> {
                        // Decodes the drawable and tints it with the primary colour from the
                        // global UI style, all on the executor thread.
                        starBitmap = BitmapTintUtils.tint(BitmapFactory.decodeResource(getResources(),
                                R.drawable.yoda_pwd_star), UIConfigManager.getStyle().getPrimaryColor());
                        if (starBitmap != null) {
                            starBounds = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
                        }
                        starSize = boxWidth / 4.0F;
                        bitmapLoading = false;
                    });
                }
            }
        }
    }

    private void initTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setDither(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            // Caches the font height; onDraw uses it both to centre the text baseline and to size
            // the cursor.
            textBaseline = ViewUtils.getFontHeight(textPaint);
        }
    }

    /**
     * True when setPasswordMode was called or when inputType is exactly one of the two password
     * variation constants.
     */
    private boolean isPasswordMode() {
        return passwordMode || (inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Deletes in place when the current box is filled, and otherwise steps back one box and clears
     * that. Example: with 4 boxes, selectedIndex 2 and box 2 empty, box 1 is cleared and
     * selectedIndex becomes 1. Only the in-place branch reports false to completeListener. It
     * always returns true so that the DEL key is consumed, and it assumes setBoxCount has already
     * run.
     */
    private boolean deleteLastChar() {
        if (inputChars[selectedIndex] != null) {
            inputChars[selectedIndex] = null;

            if (completeListener != null) {
                completeListener.onValue(false);
            }
            invalidate();
        } else {
            if (selectedIndex > 0) {
                inputChars[--selectedIndex] = null;
                invalidate();
            }
        }
        return true;
    }

    public TextInputView setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * Starts loading the password bitmap at once when the new type counts as a password type.
     */
    public TextInputView setInputType(int inputType) {
        this.inputType = inputType;
        if (isPasswordMode()) {
            loadStarBitmap();
        }
        return this;
    }

    /**
     * A count of zero or less is ignored. Otherwise all input is discarded, the cursor goes back
     * to the first box, and the box rectangles are recreated empty until the next draw.
     */
    public TextInputView setBoxCount(int count) {
        if (count <= 0) {
            return this;
        }

        inputChars = new String[count];
        selectedIndex = 0;
        boxRects = new RectF[count];
        initFramePaint();
        return this;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hardware keys take the same path as keys from the IME connection; keys that are not
        // consumed go to the default dispatch.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Splits the prefix into one string per char so that onDraw can space them by charSpacing. An
     * empty or null prefix leaves any earlier prefix in place.
     */
    public TextInputView setPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return this;
        }
        this.prefix = prefix;
        char[] cs = prefix.toCharArray();
        prefixChars = new String[cs.length];
        for (int i = 0; i < cs.length; i++) {
            prefixChars[i] = String.valueOf(cs[i]);
        }

        initTextPaint();
        return this;
    }

    public TextInputView setSuffix(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return this;
        }

        this.suffix = suffix;
        char[] cs = suffix.toCharArray();
        suffixChars = new String[cs.length];
        for (int i = 0; i < cs.length; i++) {
            suffixChars[i] = String.valueOf(cs[i]);
        }
        initTextPaint();
        return this;
    }

    /**
     * Joins prefix, box contents and suffix. Through StringBuilder.append, an empty box adds the
     * four characters "null", so call isComplete first if only filled boxes matter.
     */
    public String getFullStr() {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        if (inputChars != null) {
            for (String box : inputChars) {
                sb.append(box);
            }
        }

        if (suffix != null) {
            sb.append(suffix);
        }

        return sb.toString();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Turns off the full-screen extract editor, and tells the keyboard which layout to show
        // through inputType.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = inputType;
        return inputConnection;
    }



    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the content horizontally using the width measured in onMeasure; baseLine centres
        // the prefix and suffix text vertically.
        float startX = (getWidth() - contentWidth) / 2f;
        float baseLine = (getHeight() + textBaseline) / 2f;
        float top = (getHeight() - contentHeight) / 2;

        if (prefixChars != null) {
            for (int i = 0; i < prefixChars.length; i++) {
                if (i != 0) {
                    startX += charSpacing;
                }
                float charWidth = textPaint.measureText(prefixChars[i]);
                canvas.drawText(prefixChars[i], startX + charWidth / 2f, baseLine, textPaint);
                startX += charWidth;
            }
        }

        // Adds one boxGap between the prefix and the first box, matching the same term in
        // onMeasure.
        if (prefixChars != null && inputChars != null) {
            startX += boxGap;
        }

        if (charRenderer == null && textPaint != null) {
            // Created once, on the first draw, using half the view height at that moment as its
            // reference line.
            charRenderer = new TextBaselinePainter(textPaint, getHeight() / 2);
        }

        if (inputChars != null) {

            for (int i = 0; i < inputChars.length; i++) {
                if (i != 0) {
                    startX += boxGap;
                }

                // Records where each box was drawn so that hitTestBox can match touches to boxes.
                if (boxRects[i] == null) {
                    boxRects[i] = new RectF(startX, top, startX + boxWidth, top + boxHeight);
                } else {
                    boxRects[i].set(startX, top, startX + boxWidth, top + boxHeight);
                }

                if (style == STYLE_BOX) {

                    // The float-coordinate drawRoundRect overload exists only from API 21; older
                    // versions reuse a single RectF so that no object is allocated per box.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (backgroundPaint != null) {
                            canvas.drawRoundRect(startX, top, startX + boxWidth, top + boxHeight, boxRadius, boxRadius, backgroundPaint);
                        }
                        canvas.drawRoundRect(startX, top, startX + boxWidth, top + boxHeight, boxRadius, boxRadius, framePaint);
                    } else {
                        if (backgroundRect == null) {
                            backgroundRect = new RectF();
                        }
                        backgroundRect.set(startX, top, startX + boxWidth, top + boxHeight);
                        if (backgroundPaint != null) {
                            canvas.drawRoundRect(backgroundRect, boxRadius, boxRadius, backgroundPaint);
                        }
                        canvas.drawRoundRect(backgroundRect, boxRadius, boxRadius, framePaint);
                    }
                } else if (style == STYLE_UNDERLINE) {
                    // In underline style the frame colour is reset for every box, so filled boxes
                    // take selectedFrameColor whatever setFrameColor chose.
                    if (framePaint != null) {
                        if(inputChars[i] == null) {
                            framePaint.setColor(frameColor);
                        }else {
                            framePaint.setColor(selectedFrameColor);
                        }

                        canvas.drawLine(startX, top + boxHeight, startX + boxWidth, top + boxHeight, framePaint);
                    }
                }
                if (inputChars[i] != null) {
                    if (isPasswordMode()) {
                        if (starBitmap != null) {
                            // Centres a starSize square in the box and the view, then fills a
                            // circle of radius 12 px at its centre with the text paint. The bitmap
                            // only decides whether the mark is drawn, and its pixels are not used
                            // here.
                            starRect.set(startX + (boxWidth - starSize) / 2, (getHeight() - starSize) / 2, startX + (starSize + boxWidth) / 2, (getHeight() + starSize) / 2);
                            canvas.drawCircle(starRect.left + (starRect.right - starRect.left) / 2f, starRect.top + (starRect.bottom - starRect.top) / 2f, 12, textPaint);
                        }
                    } else {
                        charRenderer.drawText(inputChars[i], startX + boxWidth / 2f, canvas);
                    }
                }


                // The cursor is centred in an empty box and sits about two cursor widths in from
                // the right edge of a filled box. Its height is the font height plus 10 px above
                // and below, centred on the view.
                if (focused && selectedIndex == i) {
                    int marginVertical = 10;
                    //画竖直光标
                    if (inputChars[i] == null) {
                        canvas.drawRect(startX + boxWidth / 2f - cursorWidth / 2, (getHeight() - textBaseline) / 2f - marginVertical, startX + boxWidth / 2f + cursorWidth / 2, (getHeight() + textBaseline) / 2f + marginVertical, cursorPaint);
                    } else {
                        canvas.drawRect((startX + boxWidth) - cursorWidth * 2 - cursorWidth / 2, (getHeight() - textBaseline) / 2f - marginVertical, (startX + boxWidth) - cursorWidth * 2 + cursorWidth / 2, (getHeight() + textBaseline) / 2f + marginVertical, cursorPaint);
                    }
                }

                startX += boxWidth;
            }
        }

        // Adds the gap between the last box and the suffix, matching onMeasure.
        if (suffixChars != null && inputChars != null) {
            startX += boxGap;
        }

        if (suffixChars != null) {
            for (int i = 0; i < suffixChars.length; i++) {
                if (i != 0) {
                    startX += charSpacing;
                }
                float charWidth = textPaint.measureText(suffixChars[i]);
                canvas.drawText(suffixChars[i], startX + charWidth / 2f, baseLine, textPaint);
                startX += charWidth;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no prefix, boxes or suffix there is nothing to lay out, so the current contentWidth
        // and boxHeight values go straight to the default measure.
        if (prefixChars == null && inputChars == null && suffixChars == null) {
            super.onMeasure((int) (contentWidth + 0.5), (int) (boxHeight + 0.5));
            return;
        }

        contentWidth = 0;

        if (prefixChars != null) {
            for (String s : prefixChars) {
                // Measures only the first char of each entry; every entry holds exactly one char.
                contentWidth += textPaint.measureText(s, 0, 1);
            }
            contentWidth += charSpacing * (prefixChars.length - 1);
        }

        if (inputChars != null) {
            // N boxes need N widths and N−1 gaps. For example, 4 boxes of 93 px with 30 px gaps
            // give 4·93 + 3·30 = 462 px.
            contentWidth += boxWidth * inputChars.length + boxGap * (inputChars.length - 1);
        }

        if (suffixChars != null) {
            for (String s : suffixChars) {
                contentWidth += textPaint.measureText(s, 0, 1);
            }
            contentWidth += charSpacing * (suffixChars.length - 1);
        }

        if (prefixChars != null && inputChars != null) {
            contentWidth += boxGap;
        }

        if (inputChars != null && suffixChars != null) {
            contentWidth += boxGap;
        }

        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight = boxHeight + getPaddingBottom() + getPaddingTop();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For wrap_content or unspecified sizes, the wanted size is the content plus the padding
        // field on both sides, rounded to the nearest pixel; exact sizes are kept.
        if (MeasureSpec.EXACTLY != widthMode) {
            widthSize = (int) (contentWidth + 0.5 + padding * 2);
        }
        if (MeasureSpec.EXACTLY != heightMode) {
            heightSize = (int) (contentHeight + 0.5 + padding * 2);
        }

        setMeasuredDimension(widthSize, heightSize);
    }


    public TextInputView setBoxHeight(float boxHeight) {
        this.boxHeight = boxHeight;
        return this;
    }

    /**
     * A non-default global UI style supplies the cursor and frame colours; otherwise they come
     * from the theme attributes, with resource colours as fallbacks. The text size always comes
     * from the TextAppearance attributes, defaulting to 21 sp.
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (!UIConfigManager.getStyle().isDefaultStyle()) {
            cursorColor = UIConfigManager.getStyle().getPrimaryColor();
            frameColor = UIConfigManager.getStyle().getFrameColor();
        } else {
            StyleAttributes a = StyleAttributes.obtain(context, attrs, R.styleable.YodaBase, defStyleAttr, R.style.YodaBase_TextInputView);

            cursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor, AppUtils.getColorSafe(R.color.yoda_colorPrimary));
            frameColor = a.getColor(R.styleable.YodaBase_yodaFrameColor, AppUtils.getColorSafe(R.color.yoda_default_frame_color));
            a.recycle();
        }

        StyleAttributes ta = StyleAttributes.obtain(context, attrs, R.styleable.TextAppearance, defStyleAttr, R.style.YodaBase_TextInputView);
        textSize = ta.getDimension(R.styleable.TextAppearance_android_textSize, AppUtils.spToPx(textSize));
        ta.recycle();
    }

    public TextInputView setCompleteListener(ValueCallback<Boolean> completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    /**
     * Empties every box and moves the cursor to the first box without calling completeListener; it
     * does nothing when no box count has been set.
     */
    public TextInputView clearAll() {
        if (inputChars != null) {
            for (int i = 0; i < inputChars.length; i++) {
                inputChars[i] = null;
            }
            selectedIndex = 0;
            invalidate();
        }
        return this;
    }

    public TextInputView setBoxRadius(float boxRadius) {
        this.boxRadius = boxRadius;
        return this;
    }

    public TextInputView setPasswordMode() {
        this.passwordMode = true;
        loadStarBitmap();
        return this;
    }

    /**
     * Returns true when no box count has been set, since there is no empty box to find.
     */
    public boolean isComplete() {
        if (inputChars != null) {
            for (String box : inputChars) {
                if (box == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public TextInputView setBoxGap(float boxGap) {
        this.boxGap = boxGap;
        return this;
    }

    public TextInputView setBoxWidth(float boxWidth) {
        this.boxWidth = boxWidth;
        return this;
    }

    /**
     * initFramePaint ensures the paint exists, so the colour applies even when this is called
     * before setBoxCount.
     */
    public TextInputView setFrameColor(int color) {
        this.frameColor = color;
        initFramePaint();
        framePaint.setColor(color);
        return this;
    }

    public TextInputView setSelectedFrameColor(int selectedFrameColor) {
        this.selectedFrameColor = selectedFrameColor;
        return this;
    }

    public TextInputView relayout() {
        requestLayout();
        return this;
    }

    /**
     * Changes only the paint; the textSize field and the cached font height keep their earlier
     * values.
     */
    public TextInputView setTextSize(float textSize) {
        initTextPaint();
        textPaint.setTextSize(textSize);
        return this;
    }

    /**
     * Closes the keyboard and commits any text that is still composing in the input connection.
     */
    public void finishInput() {
        ViewUtils.hideSoftInput(this);
        inputConnection.finishComposingText();
    }

    /**
     * Replaces padding with twice the new stroke width, which drops the view-padding share that
     * initViews added.
     */
    public TextInputView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.padding = 2 * strokeWidth;
        initFramePaint();
        framePaint.setStrokeWidth(strokeWidth);
        return this;
    }

    public TextInputView setBoxBackgroundColor(int color) {
        // A transparent colour is ignored, so it cannot clear a background colour set earlier.
        if (color != Color.TRANSPARENT) {
            if (backgroundPaint == null) {
                backgroundPaint = new Paint();
            }

            backgroundPaint.setColor(color);
        }
        return this;
    }

    /**
     * Writes at the cursor and moves it forward, except in the last box, where the cursor stays
     * and the next character overwrites that box. completeListener gets true after every write
     * that leaves all boxes filled, and the keyboard is hidden first when
     * setHideKeyboardOnFull(true) was set.
     */
    private boolean appendChar(String character) {
        if (inputChars == null) {
            return true;
        }

        inputChars[selectedIndex] = character;
        if (selectedIndex != inputChars.length - 1) {
            selectedIndex++;
        }
        invalidate();

        if (completeListener != null && isComplete()) {
            if (hideKeyboardOnFull) {
                ViewUtils.hideSoftInput(this);
            }
            completeListener.onValue(true);
        }
        return true;
    }

    public TextInputView enableCursorOnFocus() {
        showCursorOnFocus = true;
        if (isFocused()) {
            scheduleCursorRefresh();
        }
        return this;
    }

    /**
     * Waits 200 ms before showing the soft keyboard, giving focus time to settle before the
     * request is made.
     */
    final void scheduleCursorRefresh() {
        postDelayed(() -> ViewUtils.showSoftInput(this), 200L);
    }

    public TextInputView setHideKeyboardOnFull(boolean hideKeyboardOnFull) {
        this.hideKeyboardOnFull = hideKeyboardOnFull;
        return this;
    }

    public TextInputView setInputListener(ValueCallback<String> inputListener) {
        this.inputListener = inputListener;
        return this;
    }

    public TextInputView setEnterListener(ActionCallback enterListener) {
        this.enterListener = enterListener;
        return this;
    }

    /**
     * Returns true for each key it handles so that the caller skips the default handling. Digits
     * write into the boxes, DEL deletes, the left and right D-pad keys move the cursor within the
     * box range, and Enter fires enterListener only when every box is filled. Only key-down
     * actions are handled.
     */
    private boolean handleKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_0 || event.getKeyCode() == KeyEvent.KEYCODE_1 || event.getKeyCode() == KeyEvent.KEYCODE_2 || event.getKeyCode() == KeyEvent.KEYCODE_3 || event.getKeyCode() == KeyEvent.KEYCODE_4 || event.getKeyCode() == KeyEvent.KEYCODE_5 || event.getKeyCode() == KeyEvent.KEYCODE_6 || event.getKeyCode() == KeyEvent.KEYCODE_7 || event.getKeyCode() == KeyEvent.KEYCODE_8 || event.getKeyCode() == KeyEvent.KEYCODE_9) {
                keyCount++;
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
                return appendChar("0");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                return appendChar("1");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                return appendChar("2");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
                return appendChar("3");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
                return appendChar("4");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
                return appendChar("5");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
                return appendChar("6");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
                return appendChar("7");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
                return appendChar("8");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
                return appendChar("9");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                keyCount--;
                return deleteLastChar();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Assumes boxes exist; the cursor stops at the last box rather than wrapping.
                if (selectedIndex != inputChars.length - 1) {
                    selectedIndex++;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (selectedIndex != 0) {
                    selectedIndex--;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (isComplete()) {
                    if (enterListener != null) {
                        enterListener.onAction();
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts text only if its trimmed length is between 1 and the number of boxes left from the
     * cursor. Example: with 6 boxes and selectedIndex 4, at most 2 characters fit, and longer text
     * is rejected whole instead of being cut.
     */
    private boolean handleText(final CharSequence text) {

        final String trimmed = text.toString().trim();

        if (inputChars == null || trimmed.length() < 1 || trimmed.length() > inputChars.length - selectedIndex) {
            return false;
        }

        // Number and phone input types accept only digits.
        if ((inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_PHONE) && !AppUtils.isAllDigits(trimmed)) {
            return false;
        }

        String input = text.toString();

        // inputListener gets the untrimmed text before the ID-card check, so it also sees text
        // that the check then rejects.
        if (inputListener != null) {
            inputListener.onValue(input);
        }

        // For the ID-card type, trimmed text passes only if it is all digits or exactly the single
        // lowercase x.
        if (inputType == INPUT_TYPE_ID_CARD) {
            if (!AppUtils.isAllDigits(trimmed) && !trimmed.equals("x")) {
                return false;
            }
        }

        // Single-char text goes through appendChar; anything longer is split into one-char strings
        // and written from the cursor onward by appendChars.
        if (text.length() == 1) {
            return appendChar(trimmed);
        } else {
            String[] chars = new String[trimmed.length()];
            for (int i = 0; i < trimmed.length(); i++) {
                chars[i] = String.valueOf(trimmed.charAt(i));
            }
            return appendChars(chars);
        }
    }

    /**
     * Writes consecutive chars into boxes starting at the cursor and stops when either the chars
     * or the boxes run out. The cursor advances with each write but never past the last box, and
     * completion is checked after each written box. handleText has already ensured that the chars
     * fit.
     */
    private boolean appendChars(String[] chars) {

        int startIndex = selectedIndex;

        for (int boxIndex = startIndex; boxIndex < inputChars.length; boxIndex++) {
            int charIndex = boxIndex - startIndex;

            if (charIndex > chars.length - 1) {
                break;
            }

            inputChars[boxIndex] = chars[charIndex];

            if (boxIndex != inputChars.length - 1) {
                selectedIndex++;
            }

            if (completeListener != null && isComplete()) {
                if (hideKeyboardOnFull) {
                    ViewUtils.hideSoftInput(this);
                }
                completeListener.onValue(true);
            }
        }

        invalidate();
        return true;
    }


    /**
     * Tests the rectangles recorded by the last draw in order, moves the cursor to the first box
     * that contains the point and shows the keyboard. Before the first draw every entry is null,
     * so it returns false.
     */
    final boolean hitTestBox(float x, float y) {
        if (boxRects != null) {
            for (int i = 0; i < boxRects.length; i++) {
                if (boxRects[i] != null) {
                    if (x >= boxRects[i].left && x <= boxRects[i].right && y >= boxRects[i].top && y <= boxRects[i].bottom) {
                        if (selectedIndex != i) {
                            selectedIndex = i;
                            invalidate();
                        }
                        ViewUtils.showSoftInput(this);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
