/*
 * Draws a fixed-length code entry box on a canvas instead of using an EditText: optional prefix
 * and suffix text sit on either side of a rounded frame that holds one slot per allowed character.
 * setMaxLength must run first, because it creates the slots, the touch rects and the frame and
 * cursor paints; the other setters return the view so calls can be chained. Typed text comes from
 * hardware keys through dispatchKeyEvent or from the soft keyboard through the shared input
 * connection. Both paths reach insertText, deleteChar and the cursor moves, which all work on the
 * same inputChars array, inputCount and cursorIndex. onMeasure sizes the content and shrinks it to
 * fit the screen, onDraw lays out the slots, rebuilds the touch rects and blinks the cursor, and
 * callbacks report text changes, completion and submit.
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
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.interfaces.Callback;
import com.meituan.android.yoda.interfaces.SubmitListener;
import com.meituan.android.yoda.model.FocusTracker;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.BitmapTintUtils;
import com.meituan.android.yoda.util.StyleAttributes;
import com.meituan.android.yoda.util.ViewUtils;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public class TextSuccessInputView extends BaseView {
    private static final String TAG = TextSuccessInputView.class.getSimpleName();
    private SubmitListener submitListener;
    private Callback<String> textChangeListener;
    /**
     * Single-thread executor, so at most one star bitmap decode runs at a time and the decode
     * stays off the UI thread.
     */
    private ExecutorService loadExecutor = com.sankuai.android.jarvis.Jarvis.createSingleExecutor("yoda-loadResource");
    private Paint framePaint;
    private TextPaint textPaint;
    private Paint cursorPaint;
    private Callback<Boolean> completeCallback;
    /**
     * These sizes start in dp, with textSize in sp, and are turned into pixels once per instance,
     * in initView and readStyleAttributes. The min values stay in dp and are converted each time
     * onMeasure compares against them.
     */
    private float charSpacing = 6;
    private float minCharSpacing = 3;
    private float textSize = 25;
    private float minTextSize = 16;
    private float displayWidth = 0;
    private int cursorPadding = 10;
    private float fontHeight = 0;
    private float groupGap = 10;
    float charWidth = 28;
    private float frameHeight = 41;
    private float frameCornerRadius = 4;
    private float strokeWidth = 1;
    /**
     * Starts at twice the raw strokeWidth, in dp. initView converts it and adds the largest of the
     * four view paddings.
     */
    private float padding = strokeWidth * 2;
    private float cursorWidth = 2;
    private float contentWidth = 0;
    private float contentHeight = 0;
    private int inputType = InputType.TYPE_CLASS_PHONE;
    private boolean allInputAllowed = false;
    /**
     * Touch targets for the maxLength + 1 cursor positions. onDraw rebuilds them and selectCharAt
     * reads them, so a tap before the first draw hits nothing.
     */
    private RectF[] charRects;
    private int cursorIndex = 0;//pointed to char after cursor
    boolean cursorActive = false;
    private boolean hideKeyboardOnComplete = false;
    boolean autoShowCursor = false;
    /**
     * Zero means no scale has been computed yet. onMeasure sets it the first time the measured
     * width exceeds the display and reuses that value afterwards.
     */
    private float scaleFactor = 0;
    private int frameColor;
    private int cursorColor;
    private String[] prefixChars;
    private String[] suffixChars;
    private String[] inputChars;
    private String prefixStr;
    private String suffixStr;
    private RectF roundRectBuffer;
    private int inputCount;
    private View.OnTouchListener touchListener = (view, event) -> handleTouch(view, event);
    /**
     * Soft-keyboard text arrives through this connection. Committed text goes through the same
     * insertText path as hardware digits, and key events are handled here before the default
     * behaviour.
     */
    private BaseInputConnection inputConnection = new BaseInputConnection(this, false) {
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return insertText(text);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return handleKeyEvent(event) || super.sendKeyEvent(event);
        }
    };
    /**
     * Start of the blink cycle. onDraw shows the cursor for 500 ms and hides it for 500 ms,
     * counted from this time, so resetting it makes the cursor visible right away.
     */
    long blinkStartTime = -1;
    private View.OnFocusChangeListener focusListener = (view, hasFocus) -> handleFocusChange(view, hasFocus);
    Rect starSrcRect;
    float starSize;
    private RectF starDrawRect = new RectF();
    /**
     * Written by decodeStarBitmap on the executor thread and read in onDraw on the UI thread, so
     * both flags are volatile.
     */
    volatile Bitmap starBitmap;
    volatile boolean starLoading = false;

    public TextSuccessInputView(Context context) {
        super(context);
        // The style is read before initView so that textSize is already in pixels when initView
        // builds the text paint.
        readStyleAttributes(context, null, R.attr.yodaTextInputViewStyle);
        initView();
    }

    public TextSuccessInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.yodaTextInputViewStyle);
    }

    public TextSuccessInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs before initView so that textSize is already in pixels when ensureTextPaint
        // builds the paint. The single-argument constructor does the same.
        readStyleAttributes(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs once per instance; a second call would convert the dp fields again and inflate them.
     * displayWidth is the screen width that onMeasure uses as the upper limit before it scales the
     * content down.
     */
    private void initView() {
        blinkStartTime = System.currentTimeMillis();
        setFocusable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(touchListener);
        setOnFocusChangeListener(focusListener);
        charSpacing = AppUtils.dpToPx(charSpacing);
        groupGap = AppUtils.dpToPx(groupGap);
        charWidth = AppUtils.dpToPx(charWidth);
        frameHeight = AppUtils.dpToPx(frameHeight);
        frameCornerRadius = AppUtils.dpToPx(frameCornerRadius);
        strokeWidth = AppUtils.dpToPx(strokeWidth);
        cursorWidth = AppUtils.dpToPx(cursorWidth);
        padding = AppUtils.dpToPx(padding) + Math.max(getPaddingBottom(), Math.max(getPaddingTop(), Math.max(getPaddingLeft(), getPaddingRight())));
        // The display width of the screen
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            displayWidth = wm.getDefaultDisplay().getWidth();
        }
        ensureTextPaint();
    }

    /**
     * Builds the cursor paint only once, so it keeps the cursorColor that was set when it was
     * created.
     */
    private void ensureCursorPaint() {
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
     * Also makes sure the text and cursor paints exist. setMaxLength calls this, and it is the
     * only place that sets inputChars, so onDraw's input branch always has its paints.
     */
    private void ensureFramePaint() {
        if (framePaint == null) {
            framePaint = new Paint();
            framePaint.setColor(frameColor);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(strokeWidth);
            framePaint.setDither(true);
            framePaint.setAntiAlias(true);
        }
        ensureTextPaint();
        ensureCursorPaint();
    }

    /**
     * A non-default UI style overrides the themed attributes. Otherwise the colors come from the
     * view's attributes, with the library defaults as fallback. textSize is converted from sp
     * here, once.
     */
    private void readStyleAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (!UIConfigManager.getStyle().isDefaultStyle()) {
            cursorColor = UIConfigManager.getStyle().getPrimaryColor();
            frameColor = UIConfigManager.getStyle().getFrameColor();
        } else {
            StyleAttributes typedArray = StyleAttributes.obtain(context, attrs, R.styleable.YodaBase,
                    defStyleAttr, R.style.YodaBase_TextInputView);
            cursorColor = typedArray.getColor(R.styleable.YodaBase_yodaCursorColor,
                    AppUtils.getColorSafe(R.color.yoda_default_cursor_color));
            frameColor = typedArray.getColor(R.styleable.YodaBase_yodaFrameColor,
                    AppUtils.getColorSafe(R.color.yoda_default_frame_color));
            typedArray.recycle();
        }
        textSize = AppUtils.spToPx(textSize);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hardware keys are handled here first; anything handleKeyEvent rejects falls through to
        // the default dispatch.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Acts only on key-down. Each of the ten digit keys inserts its digit. DEL removes the
     * character before the cursor. DPAD moves the cursor between 0 and the slot count, which may
     * go past the typed text; insertText and deleteChar clamp it later. ENTER submits only when
     * every slot is filled. The handled keys are always consumed.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
                return insertText("0");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
                return insertText("1");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
                return insertText("2");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
                return insertText("3");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
                return insertText("4");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
                return insertText("5");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
                return insertText("6");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
                return insertText("7");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
                return insertText("8");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
                return insertText("9");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                return deleteChar();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (cursorIndex != inputChars.length) {
                    ++cursorIndex;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (cursorIndex != 0) {
                    --cursorIndex;
                    invalidate();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (isInputFull() && submitListener != null) {
                    submitListener.onSubmit();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * enableStarMask forces masking for any inputType. Otherwise masking depends on the configured
     * inputType alone.
     */
    private boolean isPasswordMode() {
        return allInputAllowed || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    /**
     * Rejects non-digits only when the input type is a number or phone class. The listener sees
     * the raw text even when nothing ends up inserted. insertCount is the smaller of the free
     * slots and the text length. For example, 6 slots holding 1,2,3 with the cursor at 1 and the
     * text 45 give insertCount 2. The 3 moves to slot 4 and the 2 to slot 3, then 4 and 5 fill
     * slots 1 and 2, which gives 1,4,5,2,3 with inputCount 5 and cursorIndex 3.
     */
    private boolean insertText(CharSequence text) {
        if (inputChars == null) {
            return false;
        }
        if ((inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_PHONE)
                && !AppUtils.isAllDigits(text)) {
            return false;
        }
        String result = text.toString();
        if (textChangeListener != null) {
            textChangeListener.onCallback(result);
        }
        int insertCount = 0;
        try {
            // A full box swallows the text but still reports it as handled, so the keyboard does
            // not retry.
            if (inputChars.length == inputCount) {
                return true;
            }
            // The cursor can sit past the typed text after DPAD moves; clamping keeps the new
            // characters contiguous and stops gaps forming.
            if (cursorIndex > inputCount) {
                cursorIndex = inputCount;
            }
            insertCount = inputChars.length - inputCount < text.length() ? inputChars.length - inputCount : text.length();
            // Shift from the right end so that no character is overwritten before it has been
            // moved.
            for (int i = inputCount - 1; i >= cursorIndex; --i) {
                inputChars[i + insertCount] = inputChars[i];
            }
            for (int i = 0; i < insertCount; ++i) {
                inputChars[cursorIndex + i] = String.valueOf(text.charAt(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
        // isInputFull reads inputChars, so it already sees the new characters here. inputCount and
        // cursorIndex advance before the callback runs.
        inputCount += insertCount;
        cursorIndex += insertCount;
        // Completion fires on each insert that leaves every slot filled. With
        // hideKeyboardOnComplete set, the cursor is also switched off.
        if (completeCallback != null && isInputFull()) {
            if (hideKeyboardOnComplete) {
                ViewUtils.hideSoftInput(this);
                cursorActive = false;
            }
            completeCallback.onCallback(true);
        }
        return true;
    }

    /**
     * Only ACTION_DOWN is consumed, and only when it lands in a slot rect. Focus is requested
     * first so the focus listener runs before the cursor moves.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            return selectCharAt(event.getX(), event.getY());
        }
        return false;
    }

    /**
     * When focus is gained with blinking enabled, the blink restarts and the keyboard is shown
     * after a delay. When focus is lost, the keyboard is hidden. The redraw picks up the new
     * cursorActive value.
     */
    private void handleFocusChange(View view, boolean hasFocus) {
        cursorActive = hasFocus;
        if (cursorActive && autoShowCursor) {
            blinkStartTime = System.currentTimeMillis();
            postBlink();
        } else if (!cursorActive) {
            ViewUtils.hideSoftInput(this);
        }
        if (hasFocus) {
            FocusTracker.of(this).track();
        }
        invalidate();
    }

    /**
     * Maps a tap to a cursor boundary and clamps it to the typed length. For example, with 6 slots
     * and 2 typed, a tap on boundary 5 puts the cursor at 2. A hit shows the keyboard and restarts
     * the blink.
     */
    final boolean selectCharAt(float x, float y) {
        if (charRects != null) {
            for (int i = 0; i < charRects.length; ++i) {
                if (charRects[i] != null) {
                    RectF rect = charRects[i];
                    if (x >= rect.left && x <= rect.right
                            && y >= rect.top && y <= rect.bottom) {
                        cursorIndex = i < inputCount ? i : inputCount;
                        invalidate();
                        ViewUtils.showSoftInput(this);
                        cursorActive = true;
                        blinkStartTime = System.currentTimeMillis();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // contentWidth comes from onMeasure and includes the horizontal padding, so the row is
        // centred as a whole.
        float startX = (getWidth() - contentWidth) / 2;
        float drawStartY = (getHeight() + 0.0f + fontHeight) / 2;
        Rect rect = new Rect();
        getDrawingRect(rect);
        if (textPaint != null) {
            // The baseline that centres the glyphs vertically in the drawing rect. The text paint
            // uses centre alignment, so each x below is a character's midpoint.
            final float textOffset = (rect.bottom + rect.top - textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2;
            drawStartY = textOffset;
        }
        // 计算Frame的Top和Bottom
        float frameTop = (getHeight() - contentHeight) / 2;
        if (prefixChars != null) {
            for (int i = 0; i < prefixChars.length; ++i) {
                if (i != 0) {
                    startX = startX + charSpacing;
                }
                float textWidth = textPaint.measureText(prefixChars[i]);
                canvas.drawText(prefixChars[i], startX + textWidth / 2, drawStartY, textPaint);
                startX += textWidth;
            }
        }
        if (prefixChars != null && inputChars != null) {
            startX += groupGap;
        }
        if (inputChars != null) {
            // The frame leaves charSpacing on each side of the slots, and the cursor for position
            // 0 and for the last position sits in those margins.
            float realWidth = charWidth * inputChars.length + charSpacing * 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(startX, frameTop, startX + realWidth, frameTop + frameHeight,
                        frameCornerRadius, frameCornerRadius, framePaint);
            } else {
                if (roundRectBuffer == null) {
                    roundRectBuffer = new RectF();
                }
                roundRectBuffer.set(startX, frameTop, startX + realWidth, frameTop + frameHeight);
                canvas.drawRoundRect(roundRectBuffer, frameCornerRadius, frameCornerRadius, framePaint);
            }
            // Position 0 covers the left margin plus the first half of slot 0.
            charRects[0] = new RectF(startX, frameTop, startX + charSpacing + charWidth / 2, frameTop + frameHeight);
            if (cursorActive && cursorIndex == 0) {
                // Integer division of the elapsed time gives the 500 ms period number; an even
                // number yields +1, so the cursor is drawn, and an odd number hides it.
                if (((int) Math.pow(-1, (System.currentTimeMillis() - blinkStartTime) / 500)) > 0) {
                    canvas.drawRect(startX + charSpacing / 2 - cursorWidth / 2, (getHeight() - fontHeight) / 2 - cursorPadding,
                            startX + charSpacing / 2 + cursorWidth / 2, (getHeight() + fontHeight) / 2 + cursorPadding, cursorPaint);
                }
                // Redraws continuously while the cursor is active, so the blink keeps running
                // without a timer.
                invalidate();
            }
            startX += charSpacing;
            for (int i = 0; i < inputChars.length; ++i) {
                String ch = inputChars[i];
                if (ch != null) {
                    // In masked mode nothing appears in a filled slot until the background decode
                    // has produced the star bitmap. The star is starSize square and centred in the
                    // slot.
                    if (isPasswordMode()) {
                        if (starBitmap != null) {
                            starDrawRect
                                    .set(startX + (charWidth - starSize) / 2, (getHeight() - starSize) / 2,
                                            startX + (charWidth + starSize) / 2, (getHeight() + starSize) / 2);
                            canvas.drawBitmap(starBitmap, starSrcRect, starDrawRect, null);
                        }
                    } else {
                        canvas.drawText(inputChars[i], startX + charWidth / 2, drawStartY, textPaint);
                    }
                }
                // Cursor position 0 was drawn before the loop, so here only the inner boundaries
                // are drawn, just right of the slot's left edge.
                if (cursorActive && i != 0 && cursorIndex == i) {
                    if (((int) Math.pow(-1, (System.currentTimeMillis() - blinkStartTime) / 500)) > 0) {
                        canvas.drawRect(startX + charSpacing / 2 - cursorWidth / 2, (getHeight() - fontHeight) / 2 - cursorPadding,
                                startX + charSpacing / 2 + cursorWidth / 2, (getHeight() + fontHeight) / 2 + cursorPadding, cursorPaint);
                    }
                    invalidate();
                }
                // Rect i is centred on the boundary before slot i, from the middle of slot i-1 to
                // the middle of slot i. These rects are rebuilt on every draw.
                if (i != 0) {
                    charRects[i] = new RectF(startX - charWidth / 2, frameTop, startX + charWidth / 2, frameTop + frameHeight);
                }
                startX += charWidth;
            }
            // The last position runs from the middle of the final slot to groupGap past its right
            // edge.
            charRects[inputChars.length] = new RectF(startX - charWidth / 2, frameTop, startX + groupGap, frameTop + frameHeight);
            if (cursorActive && cursorIndex == inputChars.length) {
                if (((int) Math.pow(-1, (System.currentTimeMillis() - blinkStartTime) / 500)) > 0) {
                    canvas.drawRect(startX + charSpacing / 2 - cursorWidth / 2, (getHeight() - fontHeight) / 2 - cursorPadding,
                            startX + charSpacing / 2 + cursorWidth / 2, (getHeight() + fontHeight) / 2 + cursorPadding, cursorPaint);
                }
                invalidate();
            }
            startX += charSpacing;
        }
        if (suffixChars != null && inputChars != null) {
            startX += groupGap;
        }
        if (suffixChars != null) {
            for (int i = 0; i < suffixChars.length; ++i) {
                if (i != 0) {
                    startX = startX + charSpacing;
                }
                float textWidth = textPaint.measureText(suffixChars[i]);
                canvas.drawText(suffixChars[i], startX + textWidth / 2, drawStartY, textPaint);
                startX += textWidth;
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With nothing to show, the rounded contentWidth and frameHeight go straight to the
        // default measurement.
        if (prefixChars == null && inputChars == null && suffixChars == null) {
            super.onMeasure((int) (0.5 + contentWidth), (int) (0.5 + frameHeight));
            return;
        }
        contentWidth = 0;
        if (prefixChars != null) {
            // Twenty or more characters are cut to 20 and the last three are replaced by dots, so
            // 17 real characters are shown. This changes the drawn array only; prefixStr is kept
            // whole for getFullStr.
            if (prefixChars.length >= 20) {
                prefixChars = Arrays.copyOf(prefixChars, 20);
                prefixChars[17] = ".";
                prefixChars[18] = ".";
                prefixChars[19] = ".";
            }
            for (String ch : prefixChars) {
                // Each entry is measured by its first character, and the gaps between characters
                // add charSpacing each.
                contentWidth += textPaint.measureText(ch, 0, 1);
            }
            contentWidth += charSpacing * (prefixChars.length - 1);
        }
        if (inputChars != null) {
            contentWidth += charWidth * inputChars.length + groupGap * 2;
        }
        if (suffixChars != null) {
            if (suffixChars.length >= 20) {
                suffixChars = Arrays.copyOf(suffixChars, 20);
                suffixChars[17] = ".";
                suffixChars[18] = ".";
                suffixChars[19] = ".";
            }
            for (String ch : suffixChars) {
                contentWidth += textPaint.measureText(ch, 0, 1);
            }
            contentWidth += charSpacing * (suffixChars.length - 1);
        }
        if (inputChars != null && prefixChars != null) {
            contentWidth += groupGap;
        }
        if (inputChars != null && suffixChars != null) {
            contentWidth += groupGap;
        }
        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight = frameHeight + getPaddingBottom() + getPaddingTop();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Wrap-content and unspecified modes use the content size plus padding on both sides; an
        // exact size is kept as given.
        if (MeasureSpec.UNSPECIFIED == widthMode || MeasureSpec.AT_MOST == widthMode) {
            widthSize = (int) (0.5 + contentWidth + 2 * padding);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.UNSPECIFIED == heightMode || MeasureSpec.AT_MOST == heightMode) {
            heightSize = (int) (0.5 + contentHeight + 2 * padding);
        }
        // 计算超出的宽度，然后按比例缩放
        if (widthSize > displayWidth) {
            // Example: a 1080 px display and a 1200 px measured width give scaleFactor 0.9. Every
            // size is then multiplied by 0.9, and text size, char spacing, slot width and frame
            // height have floors so they stay usable. The stored sizes change, so each pass
            // through this branch shrinks them again by the same factor.
            if (scaleFactor == 0) {
                scaleFactor = displayWidth / widthSize;
            }
            textSize = textSize * scaleFactor;
            if (textSize < AppUtils.dpToPx(minTextSize)) {
                textSize = AppUtils.dpToPx(minTextSize);
            }
            textPaint.setTextSize(textSize);
            charSpacing = charSpacing * scaleFactor;
            if (charSpacing < AppUtils.dpToPx(minCharSpacing)) {
                charSpacing = AppUtils.dpToPx(minCharSpacing);
            }
            charWidth = charWidth * scaleFactor;
            if (charWidth < textSize) {
                charWidth = textSize;
            }
            frameHeight = frameHeight * scaleFactor;
            // When the frame gets shorter than the font, it is set to the font height plus the
            // cursor overhang, not to the scaled value.
            if (frameHeight < fontHeight) {
                frameHeight = fontHeight + cursorPadding;
            }
            groupGap = groupGap * scaleFactor;
            contentHeight = contentHeight * scaleFactor;
            cursorWidth = cursorWidth * scaleFactor;
            cursorPadding = (int) (cursorPadding * scaleFactor);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Removes the character before the cursor and closes the gap. For example, 1,2,3 with the
     * cursor at 2 shifts 3 into slot 1, clears slot 2, and leaves the cursor at 1. A delete at
     * position 0 is still consumed.
     */
    private boolean deleteChar() {
        if (cursorIndex == 0) {
            return true;
        }
        if (cursorIndex > inputCount) {
            cursorIndex = inputCount;
        }
        // the cursor may have been moved past an empty input
        if (cursorIndex == 0) {
            return true;
        }
        if (inputChars[cursorIndex - 1] != null) {
            for (int i = cursorIndex - 1; i < inputCount - 1; ++i) {
                inputChars[i] = inputChars[i + 1];
            }
            // Reports incomplete on each delete that removes a character, whether or not the box
            // was full before.
            if (completeCallback != null) {
                completeCallback.onCallback(false);
            }
            inputChars[--inputCount] = null;
            --cursorIndex;
            invalidate();
        }
        return true;
    }

    /**
     * Shows the soft keyboard after 200 ms and draws nothing itself. The delay gives the view time
     * to finish taking focus first.
     */
    final void postBlink() {
        postDelayed(() -> ViewUtils.showSoftInput(this), 200L);
    }

    /**
     * The paint is created once with the current textSize, and fontHeight is measured from it.
     * onMeasure updates the size later without measuring fontHeight again.
     */
    private void ensureTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setDither(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            fontHeight = ViewUtils.getFontHeight(textPaint);
        }
    }

    //Globally, we have to make sure we know what we want to show, so most setXXX() methods will call ensureTextPaint() first.
    public TextSuccessInputView setInputMode(int inputMode) {
        // inputType also decides which characters insertText accepts and what keyboard the IME
        // shows. Password variants start the star bitmap load early.
        this.inputType = inputMode;
        if (isPasswordMode()) {
            loadStarBitmap();
        }
        return this;
    }

    /**
     * A non-positive length is ignored and keeps the old slots. Otherwise all typed text is
     * dropped, and the box gets maxLength slots and maxLength + 1 touch rects.
     */
    public TextSuccessInputView setMaxLength(int maxLength) {
        if (maxLength <= 0) {
            return this;
        }
        this.inputChars = new String[maxLength];
        inputCount = 0;
        cursorIndex = 0;
        charRects = new RectF[maxLength + 1];
        if (framePaint == null) {
            ensureFramePaint();
        }
        return this;
    }

    public TextSuccessInputView setCompleteCallback(Callback<Boolean> callback) {
        this.completeCallback = callback;
        return this;
    }

    /**
     * An empty or null prefix is ignored and keeps any earlier one. Each char becomes its own
     * drawn string.
     */
    public TextSuccessInputView setPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return this;
        }
        this.prefixStr = prefix;
        char[] chars = prefix.toCharArray();
        this.prefixChars = new String[chars.length];
        for (int i = 0; i < chars.length; ++i) {
            prefixChars[i] = String.valueOf(chars[i]);
        }
        ensureTextPaint();
        return this;
    }

    public TextSuccessInputView setSuffix(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return this;
        }
        this.suffixStr = suffix;
        char[] chars = suffix.toCharArray();
        this.suffixChars = new String[chars.length];
        for (int i = 0; i < chars.length; ++i) {
            suffixChars[i] = String.valueOf(chars[i]);
        }
        ensureTextPaint();
        return this;
    }

    /**
     * Masks the input whatever the input type is.
     */
    public TextSuccessInputView enableStarMask() {
        this.allInputAllowed = true;
        loadStarBitmap();
        return this;
    }

    /**
     * Empties every slot without calling the complete callback or the text change listener.
     */
    public TextSuccessInputView clearInput() {
        if (inputChars != null) {
            for (int i = 0; i < inputChars.length; ++i) {
                inputChars[i] = null;
            }
            inputCount = 0;
            cursorIndex = 0;
            invalidate();
        }
        return this;
    }

    /**
     * Uses the full prefix and suffix strings, not the truncated display arrays. An empty slot is
     * appended by StringBuilder as the four letters null, so the result matches the typed text
     * only once isInputFull is true.
     */
    public String getFullStr() {
        StringBuilder sb = new StringBuilder();
        if (prefixStr != null) {
            sb.append(prefixStr);
        }
        if (inputChars != null) {
            for (String aChar : inputChars) {
                sb.append(aChar);
            }
        }
        if (suffixStr != null) {
            sb.append(suffixStr);
        }
        return sb.toString();
    }

    /**
     * A view with no slots counts as full. Otherwise every slot must be filled.
     */
    public boolean isInputFull() {
        if (inputChars != null) {
            for (String aChar : inputChars) {
                if (aChar == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public TextSuccessInputView relayout() {
        requestLayout();
        return this;
    }

    public void hideKeyboard() {
        ViewUtils.hideSoftInput(this);
        // Ends any pending composition on the shared connection as well as hiding the keyboard.
        inputConnection.finishComposingText();
    }

    public TextSuccessInputView setTextChangeListener(Callback<String> textChangeListener) {
        this.textChangeListener = textChangeListener;
        return this;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // No extract UI keeps the IME from opening its own full-screen editor in landscape, and
        // inputType picks the keyboard layout.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = inputType;
        return inputConnection;
    }

    public TextSuccessInputView enableBlink() {
        autoShowCursor = true;
        // If focus has already been gained, the focus listener will not run again, so the keyboard
        // is shown here instead.
        if (isFocused()) {
            postBlink();
        }
        return this;
    }

    public TextSuccessInputView setHideKeyboardOnComplete(boolean hideKeyboardOnComplete) {
        this.hideKeyboardOnComplete = hideKeyboardOnComplete;
        return this;
    }

    /**
     * Double-checked on the two volatile flags inside the lock, so that at most one decode is
     * queued while another is pending.
     */
    private void loadStarBitmap() {
        if (starBitmap == null && !starLoading) {
            synchronized (this) {
                if (starBitmap == null && !starLoading) {
                    starLoading = true;
                    loadExecutor.execute(() -> decodeStarBitmap());
                }
            }
        }
    }

    // runs on the load executor; tints the star mask with the configured color
    private void decodeStarBitmap() {
        // starSize is taken from charWidth at decode time. If the bitmap comes back null,
        // starLoading is still cleared, so a later call can try again.
        starBitmap = BitmapTintUtils.tint(BitmapFactory.decodeResource(getResources(),
                R.drawable.yoda_pwd_star), UIConfigManager.getStyle().getPrimaryColor());
        if (starBitmap != null) {
            starSrcRect = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
        }
        starSize = charWidth / 4;
        starLoading = false;
    }

    public TextSuccessInputView setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
