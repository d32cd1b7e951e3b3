/*
 * Draws the camera scan overlay: a mask around the framing rect from CameraManager2, L-shaped
 * corner marks, a one-pixel border, a bar or icon sliding down the frame, and a hint below it.
 * Each scanning draw moves the bar and posts a redraw of the frame area 5 ms later, so the
 * animation keeps running until setResultBitmap supplies a bitmap. That draw shows the bitmap and
 * posts nothing, and clearResultBitmap restarts the loop. Points from addResultPoint go into a set
 * that each scanning draw empties.
 */
package cn.quavedex.dxs.qrcode.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.qrcode.camera.CameraManager2;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    private static final long REFRESH_DELAY = 5L;
    private static final int TEXT_SIZE_DP = 16;
    private static final int TEXT_OFFSET_DP = 15;
    private static final int ALPHA_OPAQUE = 255;
    private static final int SCAN_LINE_HALF_HEIGHT = 5;
    private static final int SCAN_LINE_STEP_HALF = 6;
    /** 取景框四个拐角的线的长度 */
    private int cornerLength;
    /** 取景框四个拐角的线的宽度 */
    private static final int CORNER_THICKNESS = 15;
    private static final int CORNER_GAP = 10;
    /**
     * Static, so each new instance overwrites it with its own screen density; onDraw scales the dp
     * constants by it.
     */
    private static float density;
    private Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int textBackgroundColor;
    private final int textColor;
    private final int transparentColor;

    private Collection<ResultPoint> resultPoints;
    private Collection<ResultPoint> resultPointsCache;

    private String scanHint;
    private int scanLineY;
    private int frameBottom;
    /**
     * Set on the first draw that has a framing rect, so the bar starts at the frame top once and
     * later draws keep its position.
     */
    boolean frameInitialized;//是否初始化了扫描框的top和bottom

    RectF textBounds = new RectF();
    Bitmap centerIcon;
    private boolean centerIconScaled;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Corner arm length is 20 dp in pixels, e.g. 60 px at density 3, while arm thickness stays
        // a fixed 15 px.
        cornerLength = (int) (20 * density);

        paint = new Paint();
        paint.setAntiAlias(true);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        textBackgroundColor = resources.getColor(R.color.qrcode_text_background);
        textColor = resources.getColor(R.color.white);
        transparentColor = resources.getColor(android.R.color.transparent);

        resultPoints = new HashSet<ResultPoint>(5);
        scanHint = getResources().getString(R.string.str_scan_hint);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.scan_center_icon);
        // Only a bitmap drawable yields an icon; otherwise centerIcon stays null and onDraw draws
        // a plain bar.
        if (drawable instanceof BitmapDrawable) {
            this.centerIcon = ((BitmapDrawable) drawable).getBitmap();
        }

    }

    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    public int getScanAreaBottom() {
        Rect frame = CameraManager2.get().getFramingRect();
        if (frame != null) {
            return frame.bottom;
        } else {
            return 0;
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor", "DrawAllocation"})
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager2.get().getFramingRect();
        // Until the framing rect exists, nothing is drawn and no redraw is posted, so the loop
        // only starts after a later invalidate.
        if (frame == null) {
            return;
        }
        int height;
        if (!frameInitialized) {
            frameInitialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        height = canvas.getHeight();
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        float xx = width;
        float yy = height;
        // The four mask rects tile the view around the frame; the right and bottom strips start
        // one pixel past the frame edge, leaving that edge unmasked.
        canvas.drawRect(0, 0, xx, frame.top, paint);//绘制扫描上部蒙板
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, xx, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, xx, yy, paint);//绘制扫描下部蒙板
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(ALPHA_OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {//边角
            paint.setColor(getResources().getColor(R.color.boss_brand_text_color_5));
            // Each corner is two overlapping rects, a horizontal cornerLength by 15 px arm and a
            // vertical 15 px by cornerLength arm.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + CORNER_THICKNESS, paint);//画左上角
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top + cornerLength, paint);
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + CORNER_THICKNESS, paint);//画右上角
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top + cornerLength, paint);

            canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + cornerLength, frame.bottom, paint);//画左下角
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + CORNER_THICKNESS, frame.bottom, paint);
            canvas.drawRect(frame.right - cornerLength, frame.bottom - CORNER_THICKNESS, frame.right, frame.bottom, paint);//画右下角
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
            //扫码框边线
            canvas.drawRect(frame.left, frame.top, frame.left + 1, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 1, paint);
            canvas.drawRect(frame.right - 1, frame.top, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right, frame.bottom, paint);
            //这是扫码框里上下走的激光条
            scanLineY += SCAN_LINE_HALF_HEIGHT; // 扫描线向下移动
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top; // 越过矩形框底部,则回到矩形框顶部
            }

            if (centerIcon != null) {
                if (!centerIconScaled) { //只缩放一次
                    // Scaling to frame width minus 20 and drawing at left + 10 leaves 10 px on
                    // each side for an icon wider than tall, e.g. 580 px wide in a 600 px frame.
                    centerIcon = scaleBitmap(centerIcon, frame.right - frame.left - 20);//缩小20
                    centerIconScaled = true;
                }
                canvas.drawBitmap(centerIcon, frame.left + CORNER_GAP, scanLineY - SCAN_LINE_HALF_HEIGHT+2, paint);
            } else {
                // The fallback bar is 6 px tall, from scanLineY - 3 to scanLineY + 3, and inset 10
                // px per side, so its top matches the icon's top.
                canvas.drawRect(frame.left + CORNER_GAP, scanLineY - SCAN_LINE_HALF_HEIGHT+2, frame.right - CORNER_GAP,
                        scanLineY + SCAN_LINE_HALF_HEIGHT-2, paint);
            }

            // 绘制字体
            float textSize = (TEXT_SIZE_DP * density);
            paint.setTextSize(textSize);
            // The width centres the hint at (view width - width) / 2; its baseline sits textSize +
            // 15 dp below the frame, e.g. frame.bottom + 62 at density 2.
            float textStartLeft = paint.measureText(scanHint);
            //计算提示信息显示的矩阵框
            textBounds.top = frame.top - (TEXT_OFFSET_DP * density) - 1.4F * textSize;
            textBounds.left = (xx - textStartLeft) / 2 - textSize;//计算应该开始绘制文字的位置
            textBounds.bottom = textBounds.top + 2 * textSize;//文字高度的2倍
            textBounds.right = textBounds.left + textStartLeft + 2 * textSize;//文字长度 + 文字高度
            //文字颜色
            paint.setColor(textColor);
            // setAlpha after setColor replaces the colour's own alpha, so the hint draws at 80 of
            // 255.
            paint.setAlpha(80);//提示文本透明度
            //绘制文字
            canvas.drawText(scanHint, (xx - textStartLeft) / 2,
                    frame.bottom + textSize + (TEXT_OFFSET_DP * density), paint);

            // Takes the same lock as addResultPoint; after clearing, the next call reposts a
            // redraw limited to the frame rect, which keeps the bar moving.
            synchronized (resultPoints) {
                resultPoints.clear();
            }
            // 只刷新扫描框的内容，其他地方不刷新
            postInvalidateDelayed(REFRESH_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public void setScanWarningContent(String warningStr) {
        scanHint = warningStr;
    }

    public void setResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    public void addResultPoint(ResultPoint point) {
        synchronized (resultPoints) {
            resultPoints.add(point);
        }
    }

    /**
     * Scales uniformly so the longer side becomes width, e.g. a 200x100 bitmap with width 280 gets
     * scale 1.4 and becomes 280x140, with filtering.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = (float) (w > h ? 1.0 * width / w : 1.0 * width / h);// 缩放比例

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);// 调整宽度和高度

        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newBmp;
    }

}
