/*
 * Draws a line chart with one vertical guide line per score, a smooth curve through the score
 * points, an optional dashed target line, day-of-month labels under the points, and a dot at each
 * point, the last drawn as a ring. setScore, setScoreAndTarget and setTarget only store values and
 * post a redraw. onDraw recomputes every point from the current size, spacing the points evenly
 * across the padded width and scaling heights so the larger of the highest score and the target
 * reaches the top. Labels are rebuilt whenever scores change, so there is one per point, ending
 * with today's day of the month.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.quavedex.dxs.R;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 自定义折线图view
 *
 * 调用setScore方法设置分数，调用setTarget方法设置目标值。
 */

public class FoldLineDiagramView extends View {


    /**
     * Must hold at least one value, since the maximum starts from the first entry; labels must
     * match its length, which setScore keeps by rebuilding them.
     */
    private double[] scores;
    /**
     * -1 means no target line; a target above every score also raises the scale.
     */
    private double target;
    private String[] labels;
    /**
     * Color of the vertical guide lines; endColor is used for the last guide line and for the last
     * point's ring.
     */
    @ColorInt
    private int lineColor      = 0xffe9e9e9;
    @ColorInt
    private int endColor       = 0xfff55252;

    /**
     * Color of the curve, and also the fill of every dot except the last.
     */
    @ColorInt
    private int scoreLineColor  = 0xffa1ceff;
    @ColorInt
    private int textColor       = 0xff9b9b9b;

    @ColorInt
    private int targetLineColor = 0xFFFF0000;
    @ColorInt
    private int pointColor      = 0xFFFF0000;

    private boolean showTargetLine = true;


    /**
     * startOffset moves the first point right of the left padding and endOffset keeps the last
     * point left of the right padding; labelOffset is the gap between the plot bottom and the
     * labels, and -1 means derive it from the height on the first draw.
     */
    private int startOffset;
    private int endOffset;
    private int labelOffset;

    /**
     * Sizes in pixels; with no AttributeSet nothing is read, so these and the offsets stay 0 while
     * the colors keep their field defaults.
     */
    private int lineWidth;
    private int textSize;
    private int pointRadius;
    private int endPointRadius;


    /**
     * Screen y of the target line, recomputed on each draw; -1 hides the line.
     */
    private float targetY;
    private Paint linePaint;
    private Paint targetLinePaint;


    private Paint textPaint;
    private Path path;

    public FoldLineDiagramView(Context context) {
        super(context);
        initPaints(null);
    }

    public FoldLineDiagramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public FoldLineDiagramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    private void initPaints(AttributeSet attrs) {
        readAttributes(attrs);
        linePaint     = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);


        // Dashed 2-pixel stroke, 4 pixels drawn and 4 skipped.
        targetLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetLinePaint.setStyle(Paint.Style.STROKE);
        targetLinePaint.setAntiAlias(true);
        targetLinePaint.setStrokeWidth(2);
        targetLinePaint.setColor(targetLineColor);
        targetLinePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        // The software layer applies to the whole view, not only to the target line.
        setLayerType(View.LAYER_TYPE_SOFTWARE, targetLinePaint);


        textPaint     = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        path          = new Path();
        // Starts with seven zero scores and matching labels, so the first draw has data to use.
        resetData();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FoldLineDiagramView);

            // getDimension returns a float that is truncated to whole pixels; the fallback values
            // here are raw pixels.
            startOffset = (int) a.getDimension(R.styleable.FoldLineDiagramView_fld_f_start_offset, 0);
            endOffset = (int) a.getDimension(R.styleable.FoldLineDiagramView_fld_g_end_offset, 0);

            lineColor = a.getColor(R.styleable.FoldLineDiagramView_fld_m_line_color, lineColor);
            endColor = a.getColor(R.styleable.FoldLineDiagramView_fld_l_end_color, endColor);

            scoreLineColor = a.getColor(R.styleable.FoldLineDiagramView_fld_a_score_line_color, scoreLineColor);
            targetLineColor = a.getColor(R.styleable.FoldLineDiagramView_fld_d_target_line_color, targetLineColor);

            pointColor = a.getColor(R.styleable.FoldLineDiagramView_fld_h_point_color, pointColor);
            textColor = a.getColor(R.styleable.FoldLineDiagramView_fld_i_text_color, textColor);

            lineWidth = (int) a.getDimension(R.styleable.FoldLineDiagramView_fld_b_line_width, 2);
            // The textSize fallback is ten times lineWidth, so it has to be read after lineWidth.
            textSize = (int) a.getDimension(R.styleable.FoldLineDiagramView_fld_k_text_size, lineWidth * 10);
            labelOffset = (int) a.getDimension(R.styleable.FoldLineDiagramView_fld_j_label_offset, -1);
            pointRadius = (int) a.getDimension(R.styleable.FoldLineDiagramView_fld_c_point_radius, 4);
            endPointRadius = (int) a.getDimension(R.styleable.FoldLineDiagramView_fld_e_end_point_radius, 6);

            a.recycle();
        }
    }

    /**
     * Horizontal step between points: the padded width less both offsets, divided by the number of
     * gaps. Example: width 720, padding 10 on each side, no offsets and seven scores give 700 / 6
     * ≈ 116.7.
     */
    private double getPointWidth() {
        return ((double) (getWidth() - endOffset - startOffset - getPaddingLeft() - getPaddingRight())) / (scores.length - 1);
    }

    private double[] getPointXs() {
        double[] xs = new double[scores.length];
        // Point i sits at paddingLeft + startOffset + i * step, so the last point lands at the
        // right padding less endOffset.
        double startX = getPaddingLeft() + startOffset;
        double step = getPointWidth();
        for (int i = 0; i < scores.length; i++) {
            xs[i] = i * step + startX;
        }
        return xs;
    }

    private double maxValue(double[] ds) {
        double max = ds[0];
        for (int i = 0; i < ds.length; i++) {
            if (max < ds[i])
                max = ds[i];
        }
        return max;
    }

    private double[] getPointYs() {
        double max = maxValue(scores);
        max = Math.max(max, target);
        double[] ys = new double[scores.length];
        // Only this rect's height is used: the view height less top and bottom padding,
        // labelOffset and textSize, which is the plot area above the labels.
        Rect rect = new Rect(getLeft() + getPaddingLeft() + startOffset, getTop() + getPaddingTop(), getRight() - getPaddingRight(), getBottom() - getPaddingBottom() - labelOffset - textSize);
        // center * 2 equals the rect height plus 2 * paddingTop, so center * 2 - (paddingTop +
        // ratio * height) maps ratio 1 to paddingTop and ratio 0 to the plot bottom. Example: with
        // paddingTop 10, height 200 and max 100, a score of 50 gives 220 - 110 = 110.
        float center = rect.height() / 2 + getPaddingTop();
        // With no positive value to scale by, every point sits on the plot bottom and the target
        // line is hidden.
        if (max <= 0) {
            Arrays.fill(ys, center * 2 - getPaddingTop());
            targetY = -1;
        } else {

            for (int i = 0; i < ys.length; i++) {
                ys[i] = scores[i] / max;
                ys[i] = getPaddingTop() + ys[i] * rect.height();
                ys[i] = center * 2 - ys[i];
            }
            if (target == -1) {
                targetY = -1;
            } else {
                targetY = (float) (target / max);
                targetY = getPaddingTop() + targetY * rect.height();
                targetY = center * 2 - targetY;
            }
        }
        return ys;
    }


    // Control points for a smooth cubic curve between each pair of neighbouring points.
    private Point[][] buildControlPoints(Point[] points) {
        Point[][] pointses = new Point[points.length - 1][2];
        for (int i = 0; i < points.length - 1; i++) {
            // Both control points sit at the horizontal midpoint, the first at the start height
            // and the second at the end height, so the curve leaves and enters each point level.
            // Example: (0, 100) to (100, 40) gives controls (50, 100) and (50, 40).
            float midX = (points[i + 1].x + points[i].x) / 2f;
            pointses[i][0] = new Point((int) midX, points[i].y);
            pointses[i][1] = new Point((int) midX, points[i + 1].y);
        }
        return pointses;
    }

    private Point[] getPoints() {
        double[] xs = getPointXs();
        double[] ys = getPointYs();
        Point[] points = new Point[xs.length];
        for (int i = 0; i < xs.length; i++) {
            // The casts truncate to whole pixels.
            points[i] = new Point((int) xs[i], (int) ys[i]);
        }
        return points;
    }

    public double[] getScore() {
        return scores;
    }

    public double getTarget() {
        return target;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Resolved on the first draw, before getPoints reads it; a height of 270 gives 270 * 10 /
        // 135 = 20, and the value then stays fixed even if the height changes.
        if (labelOffset == -1) {
            labelOffset = getHeight() * 10 / 135;
        }

        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - labelOffset - textSize;

        Point[] points = getPoints();

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        for (int i = 0; i < points.length; i++) {
            // The last guide line is drawn in endColor at 1.5 times the stroke width.
            if (i == points.length - 1) {
                linePaint.setColor(endColor);
                linePaint.setStrokeWidth(linePaint.getStrokeWidth() * 1.5f);
            }
            canvas.drawLine(points[i].x, top, points[i].x, bottom, linePaint);
        }

        Point[][] controlPoints = buildControlPoints(points);
        // One Path is reused for every draw, so it is cleared before the curve is rebuilt.
        path.reset();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < scores.length; i++) {
            path.cubicTo(controlPoints[i - 1][0].x, controlPoints[i - 1][0].y, controlPoints[i - 1][1].x, controlPoints[i - 1][1].y, points[i].x, points[i].y);
        }


        // Restores the stroke width that the last guide line raised.
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(scoreLineColor);

        canvas.drawPath(path, linePaint);


        // The target line spans the full padded width and ignores startOffset and endOffset.
        if (targetY != -1 && showTargetLine) {
            canvas.drawLine(getPaddingLeft(), targetY, getWidth() - getPaddingRight(), targetY, targetLinePaint);
        }

        // Dots other than the last are filled in scoreLineColor, which is still set from drawing
        // the curve.
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        for (int i = 0; i < points.length; i++) {
            // Centers each label under its point by half the measured text width.
            int len = (int) Math.ceil(textPaint.measureText(String.valueOf(labels[i])));
            int x = points[i].x - len / 2;
            // The baseline sits labelOffset plus half the text size below the plot bottom.
            int y = (int) (bottom + labelOffset + textSize / 2);

            canvas.drawText(labels[i], x, y, textPaint);
            // The last point becomes a ring: a stroked circle in endColor, then a white disc
            // shrunk by the stroke width drawn over its inside. The paint state left behind is
            // reset at the start of the next draw.
            if (i == points.length - 1) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(endColor);
                canvas.drawCircle(points[i].x, points[i].y, endPointRadius, linePaint);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(Color.WHITE);
                canvas.drawCircle(points[i].x, points[i].y, endPointRadius - linePaint.getStrokeWidth(), linePaint);
            } else {
                canvas.drawCircle(points[i].x, points[i].y, pointRadius, linePaint);
            }
        }


    }

    /**
     * Holding the same lock as onDraw means scores and labels are replaced together between draws,
     * not during one; postInvalidate lets this be called off the UI thread.
     */
    public synchronized void setScore(double[] scores) {

        this.scores = scores;

        fillDateLabels(scores.length);

        postInvalidate();
    }


    private void resetData() {
        scores = new double[7];
        target = 0;

        Arrays.fill(scores, 0);

        fillDateLabels(scores.length);

    }

    /**
     * Walks back from today: the last label is today's day of the month and each earlier one is
     * the day before. Example: seven labels on the 3rd after a 30-day month give 27, 28, 29, 30,
     * 1, 2, 3.
     */
    private void fillDateLabels(int len) {
        labels = new String[len];
        Calendar calendar = Calendar.getInstance();
        for (int i = labels.length - 1; i >= 0; i--) {
            labels[i] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }


    public void setScoreAndTarget(double target, double[] scores) {
        // The target is stored before setScore so its single redraw uses both values.
        this.target = target;
        setScore(scores);
    }

    public void setShowTargetLine(boolean showTargetLine) {
        this.showTargetLine = showTargetLine;
        postInvalidate();
    }

    public boolean isShowTargetLine() {
        return showTargetLine;
    }

    public void setTarget(double target) {

        // Redraws only when the value actually changes; labels are not rebuilt here.
        if (this.target != target) {
            this.target = target;
            postInvalidate();
        }

    }
}
