/*
 * Draws a five-axis radar chart with a centre score and reports taps on the vertex icons.
 * onSizeChanged fixes the centre, the radius and an offscreen bitmap, and every geometry step then
 * goes through computeVertex, so drawing relies on that sizing having run. On each draw the grid
 * is rendered into the bitmap and copied out. Labels, icons, the value polygon (each value divided
 * by maxValue) and the centre texts are then drawn directly. setData and setLabelsAndIcons replace
 * the arrays read at indices 0 to count-1, setSrcoeAnimation counts the shown score up from zero,
 * and a release over an icon passes its index to the listener.
 */
package cn.quavedex.dxs.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.StringUtils;

/**
 * 芝麻信用
 */

public class SesameCreditView extends View {

    private Paint linePaint;  //网格画笔
    private Paint fillPaint;//阴影画笔
    private Paint labelPaint; //文本画笔
    private Paint valuePaint;
    private Paint bitmapPaint;
    private Paint basePaint;
    private int measuredHeight;
    private int measuredWidth;
    private int centerX;
    private int centerY;
    private float radius;

    /**
     * Angle between neighbouring axes in radians; with count 5 it is 2π/5, i.e. 72 degrees.
     */
    private float angleStep;//每份对应的弧度
    /**
     * Number of axes; the label, icon and value arrays are read at indices 0 to count-1, so each
     * needs at least this many entries.
     */
    private int count = 5;//布局画布的个数
    /**
     * Offscreen bitmap and its canvas, recreated in onSizeChanged at the view's size; the grid is
     * drawn into it and then copied to the screen.
     */
    private Bitmap bufferBitmap;
    private Canvas bufferCanvas;

    private String [] labels;
    private int [] icons;
    /**
     * Score shown in the centre; while counting up, the animator overwrites it with whole numbers.
     */
    private double score;
    private double total;

    private String date;

    private double [] values;
    /**
     * Value that maps to the full radius: a value of 50 sits halfway along its axis, and values
     * above this reach past the grid.
     */
    private float maxValue;//最大值

    /**
     * Extra pixels added to the radius for the label and icon anchors, so these sit just outside
     * the grid vertices.
     */
    private int labelOffset;//图标与坐标之间的偏移量
    private int valueTextSize;
    private int labelTextSize;

    /**
     * Mirrors setEnabled; when false, releases are not hit-tested.
     */
    private boolean enabledFlag;//View是否可用
    /**
     * Half the side of the square hit area used by isInPoint, in pixels.
     */
    private int touchRadius;

    private OnItemSelectListener itemSelectListener;

    private ValueAnimator scoreAnimator;

    public SesameCreditView(Context context) {
        this(context, null);
    }

    public SesameCreditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SesameCreditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        angleStep = (float) (2 * Math.PI / count);//角度变化
        labels = new String[]{"月度坪效", "月度人效", "翻台率", "销售额走势", "红线达标率"};
        icons = new int[]{R.mipmap.monthly_plateau_effect, R.mipmap.month_user, R.mipmap.table_turnover_rate, R.mipmap.sales_trend, R.mipmap.red_line_index};
        values = new double[]{0.0, 0.0, 0.0, 0.0, 0.0};
        date = "";
        maxValue = 100;
        labelOffset = DensityUtils.dipToPx(getContext(), 8);
        valueTextSize = DensityUtils.dipToPx(getContext(), 36);
        labelTextSize = DensityUtils.dipToPx(getContext(), 12);
        enabledFlag = true;
        touchRadius = DensityUtils.dipToPx(getContext(), 40);

        initPaints();

    }


    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#4184FA"));
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#4184FA"));//画笔颜色
        fillPaint.setAlpha(50);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(Color.parseColor("#4184FA"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(Color.parseColor("#4184FA"));
        labelPaint.setStyle(Paint.Style.FILL);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);

        bitmapPaint = new Paint();
    }

    /**
     * Draws the outer pentagon by joining each vertex to the next, with the last one wrapping back
     * to vertex 0, plus a spoke from the centre to each vertex.
     */
    private void drawGrid(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int angle = 360 / count;
        for (int i = 0; i < count; i++) {
            if (i == 4) {
                canvas.drawLine(getVertex(i).x, getVertex(i).y, getVertex(0).x, getVertex(0).y, linePaint);
            } else {
                canvas.drawLine(getVertex(i).x, getVertex(i).y, getVertex(i + 1).x, getVertex(i + 1).y, linePaint);
            }
            canvas.drawLine(centerX, centerY, getVertex(i).x, getVertex(i).y, linePaint);
        }
    }

    /**
     * 获取指点处的坐标
     */
    private Point getVertex(int index) {
        return computeVertex(index, 0, 1);
    }

    /**
     * Returns the point on axis index at distance (radius + delta) * scale from the centre, with y
     * growing downward. Index 4 points straight up, and indices 0 to 3 follow clockwise at 72,
     * 144, 216 and 288 degrees, written with sin/cos of angleStep and angleStep/2. Example: with
     * centre (200,200), radius 100, delta 0 and scale 1, index 4 lands at (200,100) and index 0 at
     * (295,169), since sin 72° ≈ 0.951 and cos 72° ≈ 0.309. The casts truncate toward zero.
     */
    private Point computeVertex(int index, int delta, float scale) {
        // These stay at (0,0) for an index outside 0 to 4.
        int pointX = 0;
        int pointY = 0;
        if (index == 0) {
            pointX = (int) (centerX + (radius + delta) * Math.sin(angleStep) * scale);
            pointY = (int) (centerY - (radius + delta) * Math.cos(angleStep) * scale);
        } else if (index == 1) {
            pointX = (int) (centerX + (radius + delta) * Math.sin(angleStep / 2) * scale);
            pointY = (int) (centerY + (radius + delta) * Math.cos(angleStep / 2) * scale);
        } else if (index == 2) {
            pointX = (int) (centerX - (radius + delta) * Math.sin(angleStep / 2) * scale);
            pointY = (int) (centerY + (radius + delta) * Math.cos(angleStep / 2) * scale);
        } else if (index == 3) {
            pointX = (int) (centerX - (radius + delta) * Math.sin(angleStep) * scale);
            pointY = (int) (centerY - (radius + delta) * Math.cos(angleStep) * scale);
        } else if (index == 4) {
            pointX = centerX;
            pointY = (int) (centerY - (radius + delta) * scale);
        }

        return new Point(pointX, pointY);

    }


    /**
     * Places each label's baseline at its offset vertex and shifts it so the text grows away from
     * the chart. On the lower vertices 1 and 2 it drops below the icon by the icon height plus 5
     * px. On the left vertices 2 and 3 it ends at the vertex, and at the top vertex 4 it is
     * centred.
     */
    private void drawLabels(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        for (int i = 0; i < count; i++) {
            int pointX = computeVertex(i, labelOffset, 1).x;
            int pointY = computeVertex(i, labelOffset, 1).y;
            // The icon is decoded here only to read its height for the downward shift.
            int height = BitmapFactory.decodeResource(getResources(), icons[i]).getHeight();
            float textWidth = labelPaint.measureText(labels[i]);
            if (i == 1) {
                pointY = pointY + height + 5;
            } else if (i == 2) {
                pointX = (int) (pointX - textWidth);
                pointY = pointY + height + 5;
            } else if(i == 3){
                pointX = (int) (pointX - textWidth);
            } else if (i == 4){
                pointX = (int) (pointX - (textWidth)/2);
            }
            canvas.drawText(labels[i], pointX, pointY, labelPaint);
        }
    }

    /**
     * Repeats drawIcons' placement to get each icon's top-left corner, then tests the release
     * point against that corner with isInPoint. Every index that matches is passed to the
     * listener, so one tap can report more than one index where hit areas overlap.
     */
    private void setTouch(MotionEvent event){
        int pointX = (int) event.getX();
        int pointY = (int) event.getY();
        boolean isInPoint = false;
        for (int i = 0; i < count; i++) {
            int x = computeVertex(i, labelOffset, 1).x;
            int y = computeVertex(i, labelOffset, 1).y;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icons[i]);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float textWidth = labelPaint.measureText(labels[i]);

                // These offsets must stay in step with drawIcons, or taps will no longer line up
                // with the drawn icons.
                if (i == 0) {
                    x = (int) (x + (textWidth - width) / 2);
                    y = y - getTextHeight(labelPaint) - height ;
                } else if (i == 1) {
                    x = (int) (x + (textWidth - width) / 2);
                    y = y - height /2 - getTextHeight(labelPaint)/2 + 10;
                } else if (i == 2) {
                    x = (int) (x - (width + (textWidth-width)/2));
                    y = y - height /2 - getTextHeight(labelPaint)/2 + 10;
                } else if (i == 3) {
                    x = (int) (x - (width + (textWidth-width)/2));
                    y = y - height - getTextHeight(labelPaint);
                } else if (i == 4) {
                    x = x - (width)/2;
                    y = y - height - getTextHeight(labelPaint);
                }
                isInPoint = isInPoint(pointX, pointY, x, y);
                if (isInPoint) {
                    LogUtil.error("pointX : " + pointX + "   pointY : " + pointY);
                    LogUtil.error("X : " + x + "   Y : " + y);
                    LogUtil.error("isInPoint >> " + isInPoint + " i = " + i);
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelect(i);
                    }
                }

        }
    }


    /**
     * Centres each icon horizontally over its label. On vertices 0 and 1 the text starts at x, so
     * the icon's left is x + (textWidth - width) / 2; on vertices 2 and 3 the text ends at x,
     * giving x - (textWidth + width) / 2; on vertex 4 the icon is centred on x. Example: with x
     * 300, textWidth 60 and width 40, vertex 0 puts the icon at 310–350 over text at 300–360.
     * Vertices 0, 3 and 4 lift the icon a text height above the baseline, and 1 and 2 place it
     * near the vertex, above their lowered labels.
     */
    private void drawIcons(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        for (int i = 0; i < count; i++) {
            int pointX = computeVertex(i, labelOffset, 1).x;
            int pointY = computeVertex(i, labelOffset, 1).y;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icons[i]);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float textWidth = labelPaint.measureText(labels[i]);
            if (i == 0) {
                pointX = (int) (pointX + (textWidth - width) / 2);
                pointY = pointY - getTextHeight(labelPaint) - height;
            } else if (i == 1) {
                pointX = (int) (pointX + (textWidth - width) / 2);
                pointY = pointY - height / 2 - getTextHeight(labelPaint) / 2 + 10;
            } else if (i == 2) {
                pointX = (int) (pointX - (width + (textWidth - width) / 2));
                pointY = pointY - height / 2 - getTextHeight(labelPaint) / 2 + 10;
            } else if (i == 3) {
                pointX = (int) (pointX - (width + (textWidth - width) / 2));
                pointY = pointY - height - getTextHeight(labelPaint);
            } else if (i == 4) {
                pointX = pointX - (width) / 2;
                pointY = pointY - height - getTextHeight(labelPaint);
            }
            canvas.drawBitmap(bitmap, pointX, pointY, labelPaint);
        }
    }

    /**
     * Draws a spoke from the centre to each vertex as a separate path.
     */
    private void drawLines(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(getVertex(i).x, getVertex(i).y);
            canvas.drawPath(path, linePaint);
            canvas.restore();
        }
    }

    /**
     * Builds a closed polygon through one point per axis, each at values[i] / maxValue of the
     * radius, and fills it with the translucent fill paint. Example: with maxValue 100, a value of
     * 25 puts that point a quarter of the way out, and a value of 0 puts it on the centre.
     */
    private void drawData(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int x = 0;
        int y = 0;
        Path path = new Path();
        for (int i = 0; i < count; i++) {

            float percent = (float) (values[i] / maxValue);
            x = computeVertex(i, 0, percent).x;
            y = computeVertex(i, 0, percent).y;

            if (i ==0){
                path.moveTo(x,y);
            }else {
                path.lineTo(x,y);
            }
        }
        // Switches the paint from the FILL_AND_STROKE set in initPaints to plain fill before
        // drawing.
        fillPaint.setStyle(Paint.Style.FILL);
        path.close();
        canvas.drawPath(path,fillPaint);
    }

    /**
     * Stacks three centred lines around and below the centre: the score at the large value size,
     * then the total between two string resources at 14 dp, then the date formatted into a string
     * resource at 9 dp. Each baseline is offset using the text height of the size just set, so
     * each size must be set before its height is measured.
     */
    private void drawCenterText(Canvas canvas){
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //绘制分数
        valuePaint.setTextSize(valueTextSize);
        // The size is reset just above because the previous draw left valuePaint at 9 dp.
        String scoreText = StringUtils.format(score);
        canvas.drawText(scoreText,centerX, centerY + valueTextSize/2 - 10,valuePaint);
        valuePaint.setTextSize(DensityUtils.dipToPx(getContext(), 14));
        canvas.drawText(getContext().getString(R.string.excel) + StringUtils.format(total) + getContext().getString(R.string.excel1), centerX, centerY + valueTextSize/2 + getTextHeight(valuePaint), valuePaint);
        valuePaint.setTextSize(DensityUtils.dipToPx(getContext(), 9));
        canvas.drawText(getContext().getString(R.string.date, date), centerX, centerY + valueTextSize  + getTextHeight(valuePaint) + 10, valuePaint);
    }

    /**
     * Draw order sets the layering: super's background, the grid bitmap, labels, icons, the value
     * polygon over them, and the centre text on top.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // bufferCanvas exists only after onSizeChanged, which the framework calls during layout
        // before a laid-out view's first draw.
        drawGrid(bufferCanvas);
        canvas.drawBitmap(bufferBitmap, 0, 0, bitmapPaint);
        drawLabels(canvas);
        drawIcons(canvas);
        drawData(canvas);
        drawCenterText(canvas);
    }

    /**
     * getDefaultSize returns the spec size for both AT_MOST and EXACTLY, and the suggested minimum
     * for UNSPECIFIED, so wrap_content takes all the space offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The radius is 60% of half the smaller side, which leaves room for labels and icons outside
     * the grid. Example: 600×400 gives a radius of (400 / 2) × 0.6 = 120 and a centre of (300,
     * 200); the integer halving happens before scaling.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        radius = (Math.min(measuredHeight, measuredWidth) / 2) * 0.6f;
        centerX = measuredWidth / 2;
        centerY = measuredHeight / 2;

        // Each resize replaces the old buffer with a new ARGB_8888 bitmap of the new size.
        bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);

    }

    /**
     * 判断当前位置是否可点击
     */

    public boolean isInPoint(int pointX, int pointY, int x, int y){
        // True when (x, y) lies in a square of side 2 × touchRadius around the touch point; on x
        // only the edge at pointX + touchRadius is inclusive. Example: with touchRadius 40, touch
        // (100, 100) and corner (130, 95), the checks are 140 ≥ 130, 60 < 130, 140 > 95 and 60 <
        // 95, so it matches.
        if ((pointX + touchRadius >= x)
                && (pointX - touchRadius < x)
                && (pointY + touchRadius > y)
                && (pointY - touchRadius < y))
            return true;
        return false;
    }

    /**
     * Returning true on ACTION_DOWN claims the gesture so the matching ACTION_UP arrives here. The
     * hit test runs only on release and only while enabled. Cancel returns false, and other
     * actions such as moves fall through to View's handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.error("event : " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (enabledFlag) {
                    setTouch(event);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取文字的高度
     */
    private int getTextHeight(Paint textPaint) {
        // Ascent is negative, so descent - ascent is the full line height; e.g. an ascent of -37
        // and a descent of 10 give 47.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Replaces the label and icon arrays with the given ones; nothing redraws here, so changes
     * show on the next draw.
     */
    public void setLabelsAndIcons(String [] labels,int [] icons){

        this.labels = labels;
        this.icons = icons;
    }

    /**
     * Stores the axis values, total and date for the next draw, and values needs at least count
     * entries. Nothing here redraws, but setSrcoeAnimation does through its animator.
     */
    public void setData(double [] values, double total, String date){
        this.values = values;
        this.total = total;
        this.date = date;
    }

    /**
     * Keeps enabledFlag in step with the View's enabled state so onTouchEvent can skip
     * hit-testing.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enabledFlag = enabled;
    }

    public  void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public  interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * Stores the target score and starts the count-up that redraws the view.
     */
    public void setSrcoeAnimation(double score){
        this.score = score;
        startAnimation();
    }

    /**
     * Cancels any running count-up so two animators never write score at once. It then animates an
     * integer from 0 to (int) score over one second with ease-in-out. The cast truncates, e.g.
     * 87.6 counts to 87, and because each frame writes back into score, a later startAnimation
     * targets that whole number.
     */
    public void startAnimation(){
        if (scoreAnimator != null) {
            scoreAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,(int)score);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int score = (Integer) animation.getAnimatedValue();
                SesameCreditView.this.score = score;
                // postInvalidate queues a redraw and may be called off the UI thread; each frame
                // redraws the whole view.
                postInvalidate();
            }
        });
        scoreAnimator = valueAnimator;
        valueAnimator.start();
    }
}
