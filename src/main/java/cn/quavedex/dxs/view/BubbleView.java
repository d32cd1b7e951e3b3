/*
 * Animates rising bubbles inside a circle on a translucent SurfaceView ordered on top of the
 * window. init clones thirty bubbles at random from four drawable templates and registers surface
 * callbacks that start and stop a background thread through setDrawing. That thread lays out the
 * clip circle and bubble positions once the view has a size, then calls drawFrame about sixty
 * times a second. Each frame raises the bubbles, recycles those past the top, and paints them onto
 * an offscreen bitmap clipped to the circle.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.quavedex.dxs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 汽泡视图
 * 依赖surfaceview，在圆形区域内绘制上升的气泡，抗锯齿。
 */

public class BubbleView extends SurfaceView implements Runnable{

    private SurfaceHolder holder;
    /**
     * Four bubble kinds that differ in drawable and period; bubbles holds separate clones of
     * these, so each bubble has its own position and speed.
     */
    private Bubble[] templates;
    private List<Bubble> bubbles;
    private Thread thread;
    private Paint paint;
    private Path path;
    private Random random = new Random();

    //气泡的总数
    private int bubbleCount = 30;

    //fps = frame per second, 60
    private int fps = 60;

    public BubbleView(Context context) {
        super(context);
        init();
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();

        //设置抗锯齿
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        //构造模板
        templates = new Bubble[4];

        Bubble template1 = new Bubble();
        template1.resId = R.drawable.view_bubble_lv1;
        //一次有效运动周期，1.5 s
        template1.period = 1500;
        templates[0] = template1;

        Bubble template2 = new Bubble();
        template2.resId = R.drawable.view_bubble_lv2;
        template2.period = 1750;
        templates[1] = template2;

        Bubble template3 = new Bubble();
        template3.resId = R.drawable.view_bubble_lv3;
        template3.period = 2000;
        templates[2] = template3;

        Bubble template4 = new Bubble();
        template4.resId = R.drawable.view_bubble_lv4;
        template4.period = 2000;
        templates[3] = template4;

        //构造气泡列表
        bubbles = new ArrayList<>();

        //随机加入多个气泡
        for (int i = 0; i < bubbleCount; i++) {
            try {
                // clone copies only the drawable and period, so position and speed stay zero until
                // run calls resetBubble.
                Bubble bubble = (Bubble) templates[random.nextInt(templates.length)].clone();
                bubbles.add(bubble);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        holder = getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                setDrawing(true);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                setDrawing(true);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                setDrawing(false);
            }
        });

        setZOrderMediaOverlay(true);
        // The translucent format, with the surface ordered on top, lets pixels left transparent
        // show the window beneath.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);

        // Created here and started from the surface callbacks through setDrawing.
        thread = new Thread(this);
    }

    @Override
    public void run() {
        //构建圆形path
        buildPath();

        // Path and positions are computed here rather than in init because getWidth and getHeight
        // need a laid-out view; a restarted thread recomputes both.
        for (Bubble bubble : bubbles) {
            //位置与速度重置
            resetBubble(bubble);
        }

        while (true) {

            //绘制一帧
            drawFrame();

            try {
                // 1000 / fps is integer division, giving 16 ms at 60 fps. An interrupt from
                // setDrawing(false) lands here and ends the thread.
                Thread.sleep(1000 / fps);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * 更新画面
     */
    private void drawFrame() {
        Canvas lockedCanvas = holder.lockCanvas();

        if (lockedCanvas != null) {
            // Bubbles go onto an offscreen bitmap of the canvas size first, so the circle clip
            // below applies to all of them in one drawBitmap.
            Bitmap bitmap = Bitmap.createBitmap(lockedCanvas.getWidth(), lockedCanvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            for (Bubble bubble : bubbles) {
                // stepV is milliseconds per frame times speed in pixels per millisecond. With
                // height 600 and period 1500, speed is 0.8, so the bubble rises about 13.3 px per
                // frame.
                float stepV = 1000f / fps * bubble.speed;
                bubble.y += -1 * stepV;
                drawBubble(bubble, canvas);
            }

            //背景设置透明
            lockedCanvas.drawColor(Color.WHITE);
            // SRC mode replaces pixels instead of blending, so this wipes the previous frame and
            // the white fill to fully transparent.
            lockedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            lockedCanvas.clipPath(path);
            lockedCanvas.drawBitmap(bitmap, 0, 0, null);
            holder.unlockCanvasAndPost(lockedCanvas);
        }
    }

    private void drawBubble(Bubble bubble, Canvas canvas) {
        // Once a bubble rises above the top edge it is sent back below the view instead of being
        // drawn.
        if (bubble.y < 0) {
            resetBubble(bubble);
        } else {
            Resources resources = getContext().getResources();
            // The drawable is loaded and converted to a new bitmap on each frame for each bubble
            // still in view.
            Drawable drawable = resources.getDrawable(bubble.resId);

            Bitmap bitmap = drawableToBitmap(drawable);
            canvas.drawBitmap(bitmap, bubble.x, bubble.y, paint);
        }
    }

    /**
     * 圆形路径
     */
    private void buildPath() {
        path = new Path();

        Rect rect = new Rect(getPaddingLeft(), getPaddingTop(),
                getWidth()-getPaddingRight(), getHeight()-getPaddingBottom());

        // The radius is half the padded height, centered in the padded area.
        path.addCircle(rect.centerX(), rect.centerY(), rect.height()/2, Path.Direction.CW);
    }

    /**
     * surface创建、变化或销毁时调用，控制绘制线程。
     * @param isVisible
     */
    public void setDrawing(boolean isVisible) {
        try {
            // A Thread cannot be started twice. A NEW thread is started, a TERMINATED one is
            // replaced by a fresh thread, and a live one is left alone. This way surfaceChanged
            // after surfaceCreated does not start a second loop.
            Thread.State state = thread.getState();
            if (isVisible) {
                if (state == Thread.State.NEW) {
                    thread.start();
                } else if (state == Thread.State.TERMINATED) {
                    thread = new Thread(this);
                    thread.start();
                }
            } else {
                // interrupt breaks the sleep in run so the loop returns, and join waits for that
                // before surfaceDestroyed returns.
                thread.interrupt();
                thread.join();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置气泡的位置与速度
     * @param bubble
     */
    private void resetBubble(Bubble bubble) {
        //x,y
        bubble.x = getPaddingLeft() + random.nextInt(getWidth());
        // y falls in [height, 2*height), below the bottom edge, so bubbles re-enter staggered. The
        // speed set next covers two heights per period: height 600 with period 2000 gives 0.6 px
        // per ms, and such a bubble needs 1 to 2 s to pass the top.
        bubble.y = getHeight() + random.nextInt(getHeight());

        //向上的速度v,脉冲点是屏幕高度为2个单位。
        bubble.speed = (float) getHeight() / bubble.period * 2;
    }

    /**
     * 冒泡数据
     */
    public static class Bubble implements Cloneable {
        /**
         * 生成的气泡类型值
         */
        @DrawableRes
        int resId;

        /**
         * 一次运动周期
         * 控制气泡上升的速度
         */
        float period;

        /**
         * 当前X.Y轴
         */
        float x = 0;
        float y = 0;

        /**
         * 上升的速度
         */
        float speed = 0;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // Builds a fresh Bubble instead of calling super.clone, carrying over only resId and
            // period.
            Bubble newBubble = new Bubble();
            newBubble.resId = this.resId;
            newBubble.period = this.period;
            return newBubble;
        }
    }

    /**
     * 将drawable转换为bitmap
     *
     * @param drawable
     * @return
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        //取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        //取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        //建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        //建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap so draw fills it. The bitmap is RGB_565 only when the
        // drawable reports itself opaque; otherwise it is ARGB_8888, which keeps transparency.
        drawable.setBounds(0, 0, w, h);
        //把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }
}
