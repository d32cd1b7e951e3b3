/*
 * Renders a random numeric captcha into a bitmap and shows it as this image view's picture.
 * refresh() does the work: it resets drawX, picks the digits with generateCode, then for each
 * digit restyles one shared Paint with applyRandomTextStyle and moves the pen with moveToNextChar
 * before drawing, and finally draws noise lines over the text. The random generator, the pen
 * position drawX/drawY and the code string are fields shared by these steps, so getCode returns
 * whatever the last visible refresh drew.
 */
package cn.quavedex.dxs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.quavedex.dxs.util.LogUtil;

import java.util.Random;

/**
 * Desc：
 * 本插件用于生成图片验证码
 */

@SuppressLint("AppCompatCustomView")
public class CodeTextView extends ImageView {

    /**
     * Sizes and spacings are in pixels of the generated bitmap, which is width by height, 60 by 30
     * with these values.
     */
    private static final int DEFAULT_CODE_LENGTH = 4;
    private static final int DEFAULT_TEXT_SIZE = 23;
    private static final int DEFAULT_LINE_COUNT = 3;
    private static final int DEFAULT_SPACING_MIN = 5;
    private static final int DEFAULT_SPACING_RANGE = 10;
    private static final int DEFAULT_BASE_Y = 15;
    private static final int DEFAULT_Y_RANGE = 10;
    private static final int DEFAULT_WIDTH = 60;
    private static final int DEFAULT_HEIGHT = 30;

    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;
    //文本的间距
    private int spacingMin = DEFAULT_SPACING_MIN;

    /**
     * Extra random gap per character: each step adds spacingMin plus 0 to spacingRange-1, so 5 to
     * 14 pixels by default; spacingRange must be positive for Random.nextInt.
     */
    private int spacingRange = DEFAULT_SPACING_RANGE;
    //文本的基础高度
    private int baseY = DEFAULT_BASE_Y;
    /**
     * Each glyph's baseline lands at baseY plus 0 to yRange-1, so 15 to 24 by default, which gives
     * the vertical jitter.
     */
    private int yRange = DEFAULT_Y_RANGE;

    private int codeLength = DEFAULT_CODE_LENGTH;
    private int lineCount = DEFAULT_LINE_COUNT;
    /**
     * Holds the last generated code, and stays null if the view was not visible when constructed
     * and refresh has not drawn since.
     */
    private String code;
    private int textSize = DEFAULT_TEXT_SIZE;
    //绘制文本下出的坐标
    private int drawX;
    private int drawY;

    private static final char[] DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9'};

    //随机生成器，
    private Random random = new Random();

    public CodeTextView(Context context) {
        this(context, null);
    }

    public CodeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws an initial code right away, but only if the view is visible at construction time,
        // because refresh returns early otherwise.
        refresh();
    }

    /**
     * 生成验证码
     */
    private String generateCode() {
        StringBuilder builder = new StringBuilder();
        // Each position picks one of the ten digits independently, so repeats are allowed; with
        // codeLength 4 there are 10^4 possible codes.
        for (int i = 0; i < codeLength; i++) {
            char c = DIGITS[random.nextInt(DIGITS.length)];
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * 生成随机画笔颜色
     */
    private int randomColor() {
        return randomColorWithDivisor(1);
    }

    /**
     * 生成随机颜色，各分量除以divisor
     */
    private int randomColorWithDivisor(int divisor) {
        // Integer division scales each channel down: divisor 1 keeps 0 to 255, 2 would give 0 to
        // 127, and 0 would throw ArithmeticException.
        int r = random.nextInt(256) / divisor;
        int g = random.nextInt(256) / divisor;
        int b = random.nextInt(256) / divisor;
        return Color.rgb(r, g, b);
    }


    /**
     * 初始化画笔样式 随机颜色
     */
    private void applyRandomTextStyle(Paint paint) {
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean());//true is bold

        // nextInt(11) gives 0 to 10, so the skew is 0.0 to 1.0 in steps of 0.1, then randomly
        // mirrored to the negative side.
        float skewX = random.nextInt(11) / 10f;//随机字体坡度
        paint.setTextSkewX(random.nextBoolean() ? skewX : -skewX);
    }

    /**
     * 设置画布边框和字符的间距宽度
     */
    private void moveToNextChar() {
        // drawX accumulates from 0, so refresh must reset it before each run; with four digits the
        // last glyph starts between 4×5=20 and 4×14=56 pixels.
        drawX += spacingMin + random.nextInt(spacingRange);
        drawY = baseY + random.nextInt(yRange);
    }

    /**
     * 绘制背景噪点线条
     */

    private void drawNoiseLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        // Both endpoints can fall anywhere inside the bitmap, so lines may cross the digits; width
        // and height must be positive for nextInt.
        int startX = random.nextInt(width);
        int startY = random.nextInt(height);
        int endX = random.nextInt(width);
        int endY = random.nextInt(height);
        // The stroke width is set because the same Paint was just used for the text.
        paint.setStrokeWidth(1);
        paint.setColor(color);

        canvas.drawLine(startX, startY, endX, endY, paint);


    }

    /**
     * 对外开放的方法，用于刷新验证码
     */

    public void refresh() {
        //可视化控件 校验，如果不可视。不重置验证码
        if (getVisibility() != VISIBLE) {
            // Returning here leaves both the shown bitmap and code as they were, so getCode still
            // matches the image.
            return;
        }
        drawX = 0;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //校验码
        code = generateCode();
        LogUtil.info("change Code : " + code);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        //绘制验证码文本
        for (int i = 0; i < code.length(); i++) {
            // Style is reapplied before each digit, so every character gets its own color, weight
            // and skew.
            applyRandomTextStyle(paint);
            moveToNextChar();
            canvas.drawText(code.charAt(i) + "", drawX, drawY, paint);
        }
        //绘制随机线条，背景更加花哨
        for (int i = 0; i < lineCount; i++) {
            // Lines are drawn after the text so they lie on top of the digits.
            drawNoiseLine(canvas, paint);
        }
        canvas.save();
        canvas.restore();
        setImageBitmap(bitmap);
    }

    public String getCode() {
        return code;
    }
}
