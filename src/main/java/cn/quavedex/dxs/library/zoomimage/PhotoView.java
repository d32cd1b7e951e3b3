package cn.quavedex.dxs.library.zoomimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 看大图的图片控件: 图片加载失败时在中央显示一行提示 (setHintText), 传空串则不显示。
 */
public class PhotoView extends ImageView {
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String hintText;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintPaint.setColor(Color.WHITE);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    public String getHintText() {
        return hintText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(hintText)) {
            canvas.drawText(hintText, getWidth() / 2f, getHeight() / 2f, hintPaint);
        }
    }
}
