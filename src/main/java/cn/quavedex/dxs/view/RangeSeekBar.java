package cn.quavedex.dxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 诊断页显示综合得分 (0 到 100) 的刻度条: 一条底线, 得分之前的部分高亮, 得分处一个圆点。
 */
public class RangeSeekBar extends View {
    private static final float MAX_VALUE = 100f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#E7E7E7"));
        trackPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(Color.parseColor("#385AF8"));
        progressPaint.setStrokeWidth(4 * density);
    }

    /** 设置得分, 超出 0 到 100 的取边界值。 */
    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(MAX_VALUE, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        float x = left + (right - left) * value / MAX_VALUE;
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, x, y, progressPaint);
        canvas.drawCircle(x, y, progressPaint.getStrokeWidth() * 2, progressPaint);
    }
}
