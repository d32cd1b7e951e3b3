/*
 * Precomputes a text baseline from a given y and the paint's font metrics, then draws strings at
 * that baseline.
 */
package com.meituan.android.yoda.util;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextBaselinePainter {
    private Paint paint;
    private float baseline;

    public TextBaselinePainter(Paint paint, float baseline) {
        this(paint, baseline, false);
    }

    public TextBaselinePainter(Paint paint, float baseline, boolean center) {
        this.paint = paint;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        this.baseline = baseline;
        if (center) {
            this.baseline += -metrics.ascent / 2;
        } else {
            // Centres the ascent-to-descent box on y: an ascent of -20 and a descent of 4 add
            // (20+4)/2-4 = 8.
            this.baseline += (-metrics.ascent + metrics.descent) / 2 - metrics.descent;
        }
    }


    public void drawText(String text, float centerX, Canvas canvas) {
        canvas.drawText(text, centerX, baseline, paint);
    }
}
