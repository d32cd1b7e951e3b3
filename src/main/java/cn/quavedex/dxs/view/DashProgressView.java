/*
 * Draws a circular dashboard gauge and treats its centre disc as a button. The gauge has a
 * 270-degree arc of grey base ticks and a run of gradient-coloured progress ticks covering
 * progress/max, with one glowing tick beside the last coloured one. Inside that sit a ring of
 * scale marks, a filled centre disc, the percentage or status text, and a title. onSizeChanged
 * derives six nested RectF rings from the view size, and each draw step samples tick endpoints on
 * those rings through computeTickPoints. Callers either set progress and max directly or go
 * through setProgressAnimated/animateProgress, whose ValueAnimators rewrite progress and post
 * redraws. Hotspot updates record the touch point, and setPressed and performClick react only when
 * that point lies inside the disc.
 */
package cn.quavedex.dxs.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import java.lang.reflect.Method;

import cn.quavedex.dxs.R;

/**
 * Square view whose sizes are mostly field initialisers of the form displayWidth * k / 1080, so on
 * a 1080-pixel-wide default display each k is used directly as pixels and on other widths it
 * scales proportionally.
 */
public class DashProgressView extends View {
    /**
     * Shown in the centre only when max is exactly 0.
     */
    private static final String NOT_SET_TEXT = "暂未设置";
    /**
     * When true, onDraw outlines three of the rings instead of drawing the gauge.
     */
    private static final boolean DEBUG_BOUNDS = false;

    /**
     * 外圈与内圈间刻度总数
     */
    private int tickCount = 51;
    /**
     * 外圈刻度阴影宽
     */
    private int shadowInset = getWindowWidth() * 8 / 1080;
    /**
     * 刻度画笔宽
     */
    private int tickStrokeWidth = getWindowWidth() * 6 / 1080;
    /**
     * 内圈距离外圈的间隙
     */
    private int outerRingOffset = getWindowWidth() * 70 / 1080;
    /**
     * 刻度线颜色
     */
    private int tickColor = 0xffebebeb;
    /**
     * 进度圈阴影宽度
     */
    private int progressShadowWidth = getWindowWidth() * 7 / 1080;
    /**
     * Inset from outerTickRect to progressRect, the inner end of every tick; innerProgressRect
     * sits at outerInset - outerRingOffset, which is further out, so each tick is outerRingOffset
     * long (70 units at 1080 scale).
     */
    private int outerInset = getWindowWidth() * 116 / 1080;
    /**
     * Raw value with no clamping; the gauge shows progress / max, which may exceed 1.
     */
    private double progress = 0;
    /**
     * 百分比的映射颜色
     */
    private final int[] gradientColors = new int[]{0xff4b53ff, 0xfffb3353, 0xff9546b8};
    /**
     * 外圈到刻度圈的间隙
     */
    private int tickInsetOuter = getWindowWidth() * 20 / 1080;
    /**
     * 刻度到内圈刻度的间隙
     */
    private int tickInsetMiddle = getWindowWidth() * 7 / 1080;
    /**
     * 中圈到内圈刻度的间隙
     */
    private int tickInsetInner = getWindowWidth() * 15 / 1080;
    /**
     * 画笔宽度
     */
    private int centerStrokeWidth = getWindowWidth() * 4 / 1080;
    /**
     * Scale marks on the mark rings; indices markCount / 2, 8 and markCount - 9 (25, 8 and 42 for
     * 51) are drawn long.
     */
    private int markCount = 51;
    /**
     * 中心刻度描边颜色
     */
    private int centerColor = 0xffebebeb;
    /**
     * 初始时占位符字体大小
     */
    private float dashTextSize = getWindowWidth() * 100 / 1080;
    /**
     * 未设置时字体大小
     */
    private float percentTextSizeSmall = getWindowWidth() * 120 / 1080;
    /**
     * 超标时字体大小
     */
    private float overLimitTextSize = getWindowWidth() * 80 / 1080;
    /**
     * Size for the normal percentage, and also the baseline offset drawPercentText uses for all
     * single-line texts whatever size they are drawn at.
     */
    private float percentTextSize = getWindowWidth() * 180 / 1080;
    /**
     * 超标时字体颜色
     */
    private int overLimitTextColor = 0xff3c3c3c;
    /**
     * 正常时百分比字体颜色
     */
    private int percentTextColor = 0xff000000;
    /**
     * Last hotspot position; (-1, -1) after layout on Lollipop and later means no touch recorded
     * yet, while older releases hold the disc centre so the inside test passes.
     */
    private Point touchPoint = new Point(-1, -1);
    /**
     * Copy of the last rectangle outlined by drawRoundBorder.
     */
    private RectF pressedBounds = new RectF();
    /**
     * 圈内按钮字
     */
    private String titleText = "红线达标率";
    /**
     * 圈内按钮字体大小
     */
    private float titleTextSize = getWindowWidth() * 50 / 1080;
    private int titleTextColor = 0xff000000;
    private float unitTextSize = getWindowWidth() * 30 / 1080;
    private float valueTextSize = getWindowWidth() * 40 / 1080;
    /**
     * Drawables used by drawPressedBackground; setPressed swaps currentBackground between these
     * two.
     */
    private Drawable unpressedBackground = getResources().getDrawable(R.drawable.dash_text_unpressed_bg);
    private Drawable pressedBackground = getResources().getDrawable(R.drawable.dash_text_pressed_bg);
    private Drawable currentBackground = unpressedBackground;
    /**
     * Fill colours for the centre disc; setPressed picks currentCenterColor, which
     * drawCenterCircle paints each frame.
     */
    private int normalCenterColor = 0xfff9f9f9;
    private int pressedCenterColor = 0xfff5f5f5;
    private int currentCenterColor = normalCenterColor;
    /**
     * Three states drive drawing: -1 (initial) shows a dashed placeholder, 0 shows NOT_SET_TEXT,
     * and any positive value enables the percentage and coloured ticks.
     */
    private double max = -1;
    /**
     * Android arc angles run clockwise from three o'clock, so 135 through 405 degrees spans the
     * top of the circle and leaves a 90-degree gap at the bottom.
     */
    float startAngle = 135;
    float sweepAngle = 270;
    /**
     * 达标率阀值,超过这个值,显示“超标”
     */
    private int overLimitThreshold = 10000;
    /**
     * Drawn wrapped onto about two lines in place of the number once the rounded percentage
     * reaches overLimitThreshold.
     */
    private String overLimitText = "数据超标重新设置";
    private Paint debugPaint;
    /**
     * Created in initFromAttributes; centerPaint is shared by the disc fill, the scale marks and
     * the round border, so its style and colour are set by whoever uses it.
     */
    private Paint tickPaint,
            progressPaint,
            shadowPaint,
    centerPaint;
    private TextPaint percentPaint;
    private Paint titlePaint;
    /**
     * All rings stay empty until onSizeChanged fills them from the view size.
     */
    private RectF outerTickRect;
    /**
     * With a 1000x1000 view, no padding and a 1080-wide display these become innerProgressRect
     * 54..946, progressRect 124..868, outerMarkRect 144..848, middleMarkRect 151..841 and
     * innerMarkRect 166..826 on both axes.
     */
    private RectF progressRect,
            innerProgressRect,
            middleMarkRect,
            outerMarkRect,
            innerMarkRect;
    /**
     * First phase of an animated change; animateProgress cancels any running one before starting a
     * new one.
     */
    private ValueAnimator progressAnimator;
    /**
     * Second phase, started from the end listener of progressAnimator when a change is split into
     * two legs.
     */
    private ValueAnimator overflowAnimator;

    /**
     * Each constructor calls initFromAttributes, which creates every paint and ring; drawing or
     * layout before that call would dereference null fields.
     */
    public DashProgressView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    private void drawCenterCircle(Canvas canvas) {
        // Fills a disc whose diameter is innerMarkRect's height, with the radius truncated to
        // whole pixels (330 for the 1000-pixel example).
        centerPaint.setColor(currentCenterColor);
        centerPaint.setStyle(Paint.Style.FILL);
        float diameter = innerMarkRect.height(); // 圈的直径
        int radius = (int) (diameter / 2); // 半径
        float centerX = innerMarkRect.centerX(); // 中心点X
        float centerY = innerMarkRect.centerY(); // 中心点Y
        canvas.drawCircle(centerX, centerY, radius, centerPaint); // 中心圆的背景
        // Leaves centerPaint as a stroke in centerColor, because drawScaleMarks runs next in
        // onDraw and relies on that to draw lines rather than fills.
        centerPaint.setColor(centerColor);
        centerPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制百分比
     */
    private void drawPercentText(Canvas canvas) {
        // Picks one of three texts by max: positive gives a rounded percentage with a percent sign
        // or the over-limit block, zero gives NOT_SET_TEXT, and negative gives a dashed
        // placeholder.
        StringBuffer sbf = new StringBuffer();
        if (max > 0) {
            // progress 37 with max 50 gives 0.74 * 100 = 74, drawn as 74%.
            double truePercent = getPercent() * 100;
            int precent = (int) Math.round(truePercent);
            sbf.append(precent);
            // The comparison uses the rounded percentage, so with the default threshold of 10000
            // progress must reach 100 times max; for example, progress 5000 with max 50 gives
            // 10000 and shows overLimitText.
            if (precent >= overLimitThreshold) {

                percentPaint.setTextSize(overLimitTextSize);
                percentPaint.setColor(overLimitTextColor);
                char[] charArray = overLimitText.toCharArray();
                // Measures the first half of overLimitText's characters and uses that width as the
                // wrap width, so the StaticLayout breaks the text into about two lines; an
                // eight-character text wraps at the width of its first four.
                String substring = String.valueOf(charArray, 0, overLimitText.length() / 2);
                float textWidth = percentPaint.measureText(substring);
                textWidth = (int) Math.ceil(textWidth);
                StaticLayout staticLayout = new StaticLayout(
                        overLimitText, percentPaint, (int) textWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                int cacheHeight = staticLayout.getHeight();
                int cacheWidth = staticLayout.getWidth();
                // Centres the wrapped block on the gauge using the layout's own width and height
                // rather than a baseline offset.
                int left = (int) innerProgressRect.centerX() - cacheWidth / 2;
                int top = (int) innerProgressRect.centerY() - cacheHeight / 2;
                canvas.save();
                canvas.translate(left, top);
                staticLayout.draw(canvas);
                canvas.restore();
                // Resets the colour before returning, so the next frame starts from
                // percentTextColor; the early return skips the single-line drawText below.
                sbf.setLength(0);
                percentPaint.setColor(percentTextColor);
                return;
            }
            sbf.append("%");
            percentPaint.setTextSize(percentTextSize);
        } else if (max == 0) { // 表示未设置
            sbf.append(NOT_SET_TEXT);
            percentPaint.setTextSize(percentTextSizeSmall);
        } else { // 初始时默认显示
            percentPaint.setTextSize(dashTextSize);
            // Placeholder grey is fixed here and undone by the reset at the end of this method.
            percentPaint.setColor(0xffe1e1e1);
            sbf.setLength(0);
            //初始时默认显示的百分比字体颜色和大小
            sbf.append("─ ─");
        }
        String s = sbf.toString();
        // Centres horizontally by the measured width; the baseline sits 0.2 * percentTextSize
        // below the centre in all three cases, even when a smaller size was chosen above.
        int textWidth = (int) Math.ceil(percentPaint.measureText(s));
        canvas.drawText(s, innerProgressRect.centerX() - textWidth / 2,
                innerProgressRect.centerY() + percentTextSize * (0.2f), percentPaint);
        sbf.setLength(0);
        // Restores the normal colour because both other branches may have changed it for this
        // frame.
        percentPaint.setColor(percentTextColor);
    }

    /**
     * 绘制进度阴影
     */
    private void drawProgressShadow(Canvas canvas) {
        // Draws one glowing line from the progress ring out to outerTickRect next to the last
        // coloured tick, using the same tick positions as drawProgressTicks.
        Point[] progressTicks = computeTickPoints(
                progressRect, startAngle, sweepAngle, tickCount);
        Point[] outerTicks = computeTickPoints(
                outerTickRect, startAngle, sweepAngle, tickCount);

        if (max > 0) {
            double percent = getPercent();
            if (percent > 1) {
                percent = 1;
            }
            // With 51 ticks and percent 0.5, round(25.5) gives 26, and the decrement below makes
            // index 25, the first uncoloured tick; at percent 1 the count 51 is clamped and
            // decremented to index 50, the last tick.
            double fTickCount = Math.round(tickCount * percent);

            // This local shadows the field tickCount; the field is reached as this.tickCount.
            int tickCount = (int) fTickCount;
            if (tickCount >= progressTicks.length) {
                tickCount = progressTicks.length;
            }
            if (tickCount > 0) {
                // The local count never exceeds the field here, so this decrement always runs and
                // turns the count into a zero-based index.
                if (tickCount <= this.tickCount) {
                    tickCount--;
                }
                int argbColor = getTickColor(tickCount);
                shadowPaint.setColor(argbColor);
                // Switches the view to a software layer so the shadow layer on a plain line is
                // rendered; this is repeated on every frame that reaches here.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // 阴影透明度降为0x99
                shadowPaint.setShadowLayer(shadowInset, 0, 0, argbColor & 0x99ffffff);
                canvas.drawLine(
                        progressTicks[tickCount].x, progressTicks[tickCount].y,
                        outerTicks[tickCount].x, outerTicks[tickCount].y,
                        shadowPaint);
            }
        }
    }

    /**
     * 绘制进度刻度
     */
    private void drawProgressTicks(Canvas canvas) {
        // Draws the first count ticks over the grey base ticks, each in its gradient colour from
        // getTickColor.
        Point[] outerPoints = computeTickPoints(progressRect, startAngle, sweepAngle, tickCount);
        Point[] innerPoints = computeTickPoints(innerProgressRect, startAngle, sweepAngle, tickCount);
        // With max at or below 0, percent stays 0, count becomes -1 and no tick is drawn.
        double percent = 0;
        if (max > 0) {
            percent = getPercent();
        }
        if (percent > 1) {
            percent = 1;
        }
        // With 51 ticks and percent 0.5, round(25.5) = 26, less than 51, so 25 ticks (indices 0 to
        // 24) are coloured; only a full gauge colours all 51.
        long count = Math.round(tickCount * percent);
        if (count < tickCount) {
            count -= 1;
        }
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                progressPaint.setColor(getTickColor(i));
                canvas.drawLine(
                        outerPoints[i].x, outerPoints[i].y,
                        innerPoints[i].x, innerPoints[i].y,
                        progressPaint);
            }
        }
    }

    /**
     * Returns tickCount points spaced evenly by length along the arc in bounds. An open arc
     * divides by tickCount - 1 so both ends get a point, while a full circle divides by tickCount
     * so the last point does not land on the first. A 270-degree arc of radius 400 is about 1885
     * long, giving 50 steps of about 37.7. One tick gives a single point at the start; zero gives
     * an empty array. Coordinates are truncated to int, and a new Path is built on every call.
     */
    private Point[] computeTickPoints(RectF bounds, float startAngle, float sweepAngle, int tickCount) {
        Path path = new Path();
        path.addArc(bounds, startAngle, sweepAngle);

        PathMeasure pathMeasure = new PathMeasure(path, false);

        boolean tickOverlap = Math.abs(sweepAngle) >= 360;

        int ticks;
        if (tickOverlap || tickCount <= 1) {
            ticks = tickCount;
        } else {
            ticks = tickCount - 1;
        }
        Point[] points = new Point[tickCount];
        float length = pathMeasure.getLength();
        float step = length / ticks;
        float[] pos = new float[]{0, 0};
        for (int i = 0; i < tickCount; i++) {
            float t = i * step;
            pathMeasure.getPosTan(t, pos, null);
            points[i] = new Point((int) pos[0], (int) pos[1]);
        }
        return points;
    }

    /**
     * 获取刻度对应的渐变颜色
     *
     * @param index [0..{@link #tickCount}]
     */
    private int getTickColor(int index) {
        // Splits the ticks at tickCount / 2 (25 for 51). Indices 0 to 24 blend the first colour
        // into the second by index / 25.5, and the rest blend the second into the third by (index
        // - 25) / 25.5, so index 50 reaches about 0.98 of the way to the last colour.
        ArgbEvaluator evaluator = new ArgbEvaluator();
        if (index < tickCount / 2) {
            return (Integer) evaluator.evaluate(index / (tickCount / 2.0F), gradientColors[0], gradientColors[1]);
        } else {
            return (Integer) evaluator.evaluate((index - tickCount / 2) / (tickCount / 2.0F), gradientColors[1], gradientColors[2]);
        }
    }


    /**
     * Default display width in pixels; the field initialisers call this during construction, which
     * works because they run after super(context) has set the context.
     */
    private int getWindowWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();

        return width;
    }

    /**
     * 绘制标题
     */
    private void drawTitleText(Canvas canvas) {
        // Centres the title horizontally on the gauge and places its baseline at the y of the
        // first mark on middleMarkRect minus 0.3 of the text size (0.5 minus 0.8). In the
        // 1000-pixel example that mark is at about y 740, so size 50 gives a baseline near 725.
        int textWidth = (int) Math.ceil(titlePaint.measureText(titleText));
        //此数组用于计算文字的高度
        Point[] scaleMarkPoint = computeTickPoints(
                middleMarkRect, startAngle, sweepAngle, markCount);
        canvas.drawText(titleText,
                innerProgressRect.centerX() - textWidth / 2,
                scaleMarkPoint[0].y + 1.0f / 2.0f *
                        titlePaint.getTextSize() - titlePaint.getTextSize() * (0.8f),
                titlePaint);
    }

    /**
     * Records where the press is so isTouchInsideCenter can test it; below Lollipop the disc
     * centre is stored instead, which always counts as inside.
     */
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            touchPoint.set(
                    (int) innerMarkRect.centerX(),
                    (int) innerMarkRect.centerY());
        } else {
            touchPoint.set((int) x, (int) y);
        }
    }

    /**
     * 获取处于app底部的虚拟键高度
     */
    public int getBottomStatusHeight() {
        // Real display height minus the height from getMetrics; if the reflective lookup fails the
        // real height is 0 and the result is negative.
        int realScreenHeight = getRealScreenHeight(getContext());

        int windowHeight = getWindowHeight(getContext());
        int bottomStatusHeight = realScreenHeight - windowHeight;

        return bottomStatusHeight;
    }

    /**
     * 获得百分比的最大值（总设置）
     */
    public double getMax() {
        return max;
    }

    public double getPercent() {
        // Unclamped: progress 150 with max 100 gives 1.5, and the tick drawers clamp it to 1
        // themselves.
        if (max <= 0) {
            return 0;
        }
        return progress / max;
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painting order gives the layering: base ticks, then coloured ticks over them, the tip
        // shadow, the disc, marks drawn with the stroke style the disc leaves behind, and finally
        // the text on top.
        if (DEBUG_BOUNDS) {
            drawDebugBounds(canvas);
        } else {
            drawBaseTicks(canvas);
            drawProgressTicks(canvas);
            drawProgressShadow(canvas);
            drawCenterCircle(canvas);
            drawScaleMarks(canvas);

            drawPercentText(canvas);
            drawTitleText(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the smaller of the two spec sizes for both sides whatever the spec mode, so the
        // view is always square.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth = Math.min(heightSize, widthSize);
        int desiredHeight = Math.min(heightSize, widthSize);
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int availableWidth = getWidth();
        int availableHeight = getHeight();

        // Offsets the square to the middle of a non-square view: w 1200 and h 1000 give x 100 and
        // a right edge of 1100, so the square spans 100 to 1100.
        int x = 0;
        int y = 0;
        if (w > h) {
            x = w / 2 - h / 2;
            availableWidth = w / 2 + h / 2;
        } else if (w < h) {
            y = h / 2 - w / 2;
            availableHeight = w / 2 + h / 2;
        }

        // Outermost ring, kept shadowInset inside the square plus padding so the tip tick's shadow
        // has room.
        outerTickRect.set(
                x + shadowInset + getPaddingLeft(),
                y + shadowInset + getPaddingTop(),
                availableWidth - getPaddingRight() - shadowInset,
                availableHeight - getPaddingBottom() - shadowInset);

        // innerProgressRect lies outerInset - outerRingOffset in (46 at 1080 scale) and
        // progressRect lies outerInset in (116), so ticks span between the two; the mark rings
        // then step further in by 20, 7 and 15.
        int offset = outerInset - outerRingOffset;
        innerProgressRect.set(
                outerTickRect.left + offset,
                outerTickRect.top + offset,
                outerTickRect.right - offset,
                outerTickRect.bottom - offset);

        //外圈
        progressRect.set(
                outerTickRect.left + outerInset,
                outerTickRect.top + outerInset,
                outerTickRect.right - outerInset,
                outerTickRect.bottom - outerInset);

        final int outerMarkOffset = tickInsetOuter;
        outerMarkRect.set(
                progressRect.left + outerMarkOffset,
                progressRect.top + outerMarkOffset,
                progressRect.right - outerMarkOffset,
                progressRect.bottom - outerMarkOffset);

        final int markTickOffset = tickInsetMiddle;
        middleMarkRect.set(
                outerMarkRect.left + markTickOffset,
                outerMarkRect.top + markTickOffset,
                outerMarkRect.right - markTickOffset,
                outerMarkRect.bottom - markTickOffset);

        final int markOuterOffset = tickInsetInner;
        innerMarkRect.set(
                middleMarkRect.left + markOuterOffset,
                middleMarkRect.top + markOuterOffset,
                middleMarkRect.right - markOuterOffset,
                middleMarkRect.bottom - markOuterOffset);

        // Layout resets the touch point: Lollipop and later use (-1, -1), which lies outside the
        // disc until a hotspot arrives, while older releases use the centre.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            touchPoint.set(
                    (int) innerMarkRect.centerX(),
                    (int) innerMarkRect.centerY());
        } else {
            touchPoint.set(-1, -1);
        }
    }

    /**
     * Swallows the click unless the last recorded touch is inside the centre disc;
     * performClickInternal bypasses this test.
     */
    @Override
    @Deprecated
    public final boolean performClick() {
        if (!isTouchInsideCenter()) {
            return false;
        }

        return super.performClick();
    }

    /**
     * Posts a redraw, which can be called from any thread; it does not stop a running animation,
     * whose next update rewrites progress but not max.
     */
    public void setMax(double max) {
        this.max = max;
        postInvalidate();
    }

    /**
     * Updates both the field and the paint because drawPercentText resets the paint to the field
     * after each special case.
     */
    public void setPercentTextColor(int percentTextColor) {
        this.percentTextColor = percentTextColor;
        this.percentPaint.setColor(percentTextColor);
        postInvalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        // Shows the pressed look only for presses inside the disc; releasing, or a press outside,
        // always restores the normal drawable and fill.
        if (pressed && isTouchInsideCenter()) {
            currentBackground = pressedBackground;
            currentCenterColor = pressedCenterColor;
        } else {
            currentBackground = unpressedBackground;
            currentCenterColor = normalCenterColor;
        }
        super.setPressed(pressed);
        postInvalidate();
    }

    public void setProgress(double progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        postInvalidate();
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        titlePaint.setColor(titleTextColor);
        postInvalidate();
    }

    /**
     * Draws every grey tick across the whole arc between progressRect and innerProgressRect as the
     * backdrop for the coloured ones.
     */
    private void drawBaseTicks(Canvas canvas) {
        Point[] outerPoints = computeTickPoints(progressRect, startAngle, sweepAngle, tickCount);
        Point[] innerPoints = computeTickPoints(innerProgressRect, startAngle, sweepAngle, tickCount);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(
                    outerPoints[i].x, outerPoints[i].y,
                    innerPoints[i].x, innerPoints[i].y,
                    tickPaint);
        }
    }

    /**
     * Outlines innerProgressRect, outerTickRect and progressRect in green, then leaves the paint
     * red.
     */
    private void drawDebugBounds(Canvas canvas) {
        debugPaint.setColor(0xff00ff00);
        canvas.drawArc(innerProgressRect, 0, 360, false, debugPaint);
        canvas.drawArc(outerTickRect, 0, 360, false, debugPaint);
        canvas.drawArc(progressRect, 0, 360, false, debugPaint);
        debugPaint.setColor(0xffff0000);
    }

    /**
     * 绘制按钮辅助框
     */
    private void drawRoundBorder(Canvas canvas, RectF rect) {
        // Sets the shared centerPaint stroke to 2 pixels, which persists into later frames, draws
        // a rectangle with 50-pixel corners, and records it in pressedBounds.
        centerPaint.setStrokeWidth(2F);
        int rectRadius = 50;
        canvas.drawRoundRect(rect, rectRadius, rectRadius, centerPaint);
        pressedBounds.set(rect);
    }

    /**
     * Fires the click without the centre-disc check in performClick.
     */
    public void performClickInternal() {
        super.performClick();
    }

    /**
     * Draws the current pressed or unpressed drawable inside bounds, shrunk by buttonInset on
     * every side.
     */
    private void drawPressedBackground(Canvas canvas, RectF bounds, float buttonInset) {
        currentBackground.setBounds(
                (int) (bounds.left + buttonInset),
                (int) (bounds.top + buttonInset),
                (int) (bounds.right - buttonInset),
                (int) (bounds.bottom - buttonInset));
        currentBackground.draw(canvas);
    }

    /**
     * Uses three concentric rings so each mark can be short (outer to middle) or long (inner to
     * outer).
     */
    private void drawScaleMarks(Canvas canvas) {
        Point[] outerPoints = computeTickPoints(outerMarkRect, startAngle, sweepAngle, markCount);
        Point[] middlePoints = computeTickPoints(middleMarkRect, startAngle, sweepAngle, markCount);
        Point[] innerPoints = computeTickPoints(innerMarkRect, startAngle, sweepAngle, markCount);

        //中间及两侧第8条刻度画长线,其余画短线
        for (int i = 0; i < innerPoints.length; i++) {
            // With 51 marks each step is 5.4 degrees, so the long marks at 8, 25 and 42 sit at
            // 178.2, 270 (the top) and 361.8 degrees, symmetric about the top.
            if (i != (markCount / 2) && i != 8 && i != markCount - 9) {
                canvas.drawLine(
                        outerPoints[i].x, outerPoints[i].y,
                        middlePoints[i].x, middlePoints[i].y,
                        centerPaint);
            } else {
                canvas.drawLine(
                        innerPoints[i].x, innerPoints[i].y,
                        outerPoints[i].x, outerPoints[i].y,
                        centerPaint);
            }
        }
    }

    private void initFromAttributes(AttributeSet attrs) {
        // Overrides six defaults from XML when present; sizes not given keep their display-scaled
        // values.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.DashProgressView);

            titleTextColor = a.getColor(R.styleable.DashProgressView_dpv_e_title_text_color, titleTextColor);
            percentTextColor = a.getColor(R.styleable.DashProgressView_dpv_b_percent_text_color, percentTextColor);
            titleTextSize = a.getDimension(R.styleable.DashProgressView_dpv_f_title_text_size, titleTextSize);
            percentTextSize = a.getDimension(R.styleable.DashProgressView_dpv_c_percent_text_size, percentTextSize);
            percentTextSizeSmall = a.getDimension(R.styleable.DashProgressView_dpv_a_percent_text_size_small, percentTextSizeSmall);

            String title = a.getString(R.styleable.DashProgressView_dpv_d_title);
            if (title != null) {
                titleText = title;
            }

            // Recycling returns the TypedArray to the framework, so it must come after the last
            // read.
            a.recycle();
        }

        debugPaint = new Paint();
        debugPaint.setAntiAlias(true);
        debugPaint.setColor(0xffff0000);
        debugPaint.setStrokeWidth(1);
        debugPaint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(tickColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(tickStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeWidth(progressShadowWidth);
        shadowPaint.setStyle(Paint.Style.STROKE);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStrokeWidth(centerStrokeWidth);
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setColor(centerColor);

        // The percentage paint gets its text size only at draw time, because drawPercentText picks
        // the size per state.
        percentPaint = new TextPaint();
        percentPaint.setAntiAlias(true);
        percentPaint.setColor(percentTextColor);

        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(titleTextColor);
        titlePaint.setTextSize(titleTextSize);

        outerTickRect = new RectF();

        innerProgressRect = new RectF();

        progressRect = new RectF();

        outerMarkRect = new RectF();

        middleMarkRect = new RectF();

        innerMarkRect = new RectF();

    }

    /**
     * Strict Euclidean test against the disc radius; in the 1000-pixel example the centre is (496,
     * 496) with radius 330, so the reset point (-1, -1), about 703 away, counts as outside.
     */
    private boolean isTouchInsideCenter() {
        double distance = Math.sqrt(
                Math.pow(innerMarkRect.centerX() - touchPoint.x, 2) +
                        Math.pow(innerMarkRect.centerY() - touchPoint.y, 2));
        boolean insideCenterBtn = distance < innerMarkRect.height() / 2F;
        return insideCenterBtn;
    }

    /**
     * 获取App内容高度
     */
    public int getWindowHeight(Context context) {
        // Display height from getMetrics, which can be smaller than the real height
        // getRealScreenHeight reports.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int statusBarH = dm.heightPixels;
        return statusBarH;
    }

    public DashProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public DashProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    /**
     * 平滑动画变化进度值
     *
     * @param progress             运动后的进度值
     * @param max                  最大值
     * @param canOverLimitInternal 超标时是否先动画到阈值
     */
    public void setProgressAnimated(final double progress, final double max, boolean canOverLimitInternal) {
        // Skips identical requests; max at or below 0 is applied directly because animateProgress
        // ignores such values.
        if (this.progress == progress && this.max == max) {
            return;
        }
        if (max <= 0) {
            this.setProgress(progress);
            this.setMax(max);
            return;
        }
        if (canOverLimitInternal) {
            // With the default threshold, ratios below 100 animate normally; larger ones animate
            // only up to 100 * max and jump to the real value when that animation ends. For
            // example, max 50 and target 20000 animate to 5000 and then set 20000.
            if (getRatio(progress, max) * 100 < overLimitThreshold) {
                animateProgress(progress, max, null);
            } else {
                // Integer division, so 10000 / 100 is exactly 100; the product is truncated to int
                // when passed on.
                double v = overLimitThreshold / 100;
                double value = v * max;
                //先动画到阈值，结束后再设为实际进度
                animateProgress((int) value, max, new AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd() {
                        DashProgressView.this.setProgress(progress);
                    }
                });
            }

        } else {
            animateProgress(progress, max, null);
        }
        // Redraws at once; for max > 0 the animator's updates redraw again on every frame.
        postInvalidate();
    }

    interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * 比例,return percent as ratio
     */
    public double getRatio(double progress, double max) {
        // Same rule as getPercent but for arbitrary values, returning 0 for max at or below 0.
        if (max <= 0) {
            return 0;
        } else {
            return progress / max;
        }
    }

    /**
     * 动画变化进度。
     *
     * @param progress             运动后的进度值
     * @param max                  最大值
     * @param animationEndCallback 动画结束回调接口
     */
    @UiThread
    public synchronized void animateProgress(
            final double progress,
            final double max,
            final AnimationEndCallback animationEndCallback) {
        // Non-positive max is ignored, so the view keeps its current values.
        if (max <= 0) {
            return;
        }
        // Listeners are removed before cancelling because cancel also delivers onAnimationEnd,
        // which would otherwise start a chained overflow animation or fire a stale callback.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (overflowAnimator != null) {
            overflowAnimator.removeAllListeners();
            overflowAnimator.cancel();
            overflowAnimator = null;
        }
        // 进度
        double diff = Math.abs(getRatio(progress, max) - getPercent());
        final int t = (int) Math.round(diff * (1000));
        int scale = 2;
        int maxDuration = 1000 * scale;
        if (t <= maxDuration) {
            // Rescales the current value to the new max while keeping its ratio, computed before
            // max is replaced; progress 30 of 60 (0.5) becomes 100 of a new max of 200.
            this.progress = getPercent() * max;
            this.max = max;
            progressAnimator = ValueAnimator.ofFloat((float) this.progress, (float) progress);
            progressAnimator.setDuration(t);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    DashProgressView.this.progress = value;
                    postInvalidate();
                }
            });
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animationEndCallback != null) {
                        animationEndCallback.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            progressAnimator.start();

            // 进度增大
        } else if (getPercent() < getRatio(progress, max)) {

            if (getPercent() <= 1) {
                // 动画由progress 到 max
                double diff2 = Math.abs(1 - getPercent());
                final int t2 = (int) Math.round(diff2 * (1000));

                this.progress = getPercent() * max;
                this.max = max;
                progressAnimator = ValueAnimator.ofFloat((float) this.progress, (float) max);
                // 按比例差计算毫秒数
                progressAnimator.setDuration(t2);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        DashProgressView.this.progress = value;
                        postInvalidate();
                    }
                });
                progressAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The second leg is created from the finished value and stored in
                        // overflowAnimator so a later call can cancel it.
                        overflowAnimator = ValueAnimator.ofFloat((float) DashProgressView.this.progress, (float) progress);
                        overflowAnimator.setDuration(1000);
                        overflowAnimator.setInterpolator(new LinearInterpolator());
                        overflowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (float) animation.getAnimatedValue();
                                DashProgressView.this.progress = value;
                                postInvalidate();
                            }
                        });
                        overflowAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (animationEndCallback != null) {
                                    animationEndCallback.onAnimationEnd();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        overflowAnimator.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                progressAnimator.start();

            } else {
                // Already above 100% and rising by more than 2, so a single 1000 ms animation runs
                // straight to the target.
                this.progress = getPercent() * max;
                this.max = max;
                progressAnimator = ValueAnimator.ofFloat((float) this.progress, (float) progress);
                progressAnimator.setDuration(1000);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        DashProgressView.this.progress = value;
                        postInvalidate();
                    }
                });
                progressAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animationEndCallback != null) {
                            animationEndCallback.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                progressAnimator.start();
            }

            // 进度减小且目标未达到100%
        } else if (getRatio(progress, max) < 1) {
            // 分两步走，先动画到100%，再动画到目标值
            // 动画由progress 到 max
            this.progress = getPercent() * max;
            this.max = max;
            progressAnimator = ValueAnimator.ofFloat((float) this.progress, (float) max);
            progressAnimator.setDuration(1000);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    DashProgressView.this.progress = value;
                    postInvalidate();
                }
            });
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    overflowAnimator = ValueAnimator.ofFloat((float) DashProgressView.this.progress, (float) progress);
                    // The second leg takes (1 - target ratio) * 1000 ms, so a target of 0.4 takes
                    // 600 ms.
                    double diff = Math.abs(1 - getRatio(progress, DashProgressView.this.max));
                    int duration = (int) Math.round(diff * 1000);
                    overflowAnimator.setDuration(duration);
                    overflowAnimator.setInterpolator(new LinearInterpolator());
                    overflowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            DashProgressView.this.progress = value;
                            postInvalidate();
                        }
                    });
                    overflowAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animationEndCallback != null) {
                                animationEndCallback.onAnimationEnd();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    overflowAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            progressAnimator.start();

            // 进度减小但目标不低于100%，平滑移动
        } else {
            // Falling by more than 2 but staying at or above 100%, for example 5.0 to 2.5, so a
            // single 1000 ms animation runs to the target.
            this.progress = getPercent() * max;
            this.max = max;
            progressAnimator = ValueAnimator.ofFloat((float) this.progress, (float) progress);
            progressAnimator.setDuration(1000);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    DashProgressView.this.progress = value;
                    postInvalidate();
                }
            });
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animationEndCallback != null) {
                        animationEndCallback.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            progressAnimator.start();
        }
    }

    /**
     * 获取真实的屏幕高度
     */
    public int getRealScreenHeight(Context context) {
        // Looks up Display.getRealMetrics by reflection and returns its height in pixels; any
        // exception is printed and the method returns 0.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            return dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
