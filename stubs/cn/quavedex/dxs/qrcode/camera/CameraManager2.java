// Stand-in for the scanner camera (a device; the app's camera driver CameraManager2 is missing): hands the decoder a picture as preview frames.
package cn.quavedex.dxs.qrcode.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码相机。相机是设备: 这里不接真实相机, 而是把一张图片当作预览帧交给解码线程
 * (图片由 setPicture / setPictureFile 或系统属性 dxs.camera.picture 指定)。
 * 没有图片时打开失败, 与相机不可用时一样。
 */
public final class CameraManager2 {
    /** 系统属性: 预览帧使用的图片文件 */
    public static final String PICTURE_PROPERTY = "dxs.camera.picture";

    private static CameraManager2 cameraManager;
    private static Bitmap picture;

    private final Context context;
    private boolean opened;
    private boolean previewing;
    private boolean lightOn;
    private Rect framingRect;

    private CameraManager2(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager2(context.getApplicationContext());
        }
    }

    public static CameraManager2 get() {
        return cameraManager;
    }

    public static CameraManager2 getInstance() {
        return cameraManager;
    }

    /** 指定作为预览帧的图片 (null 清除) */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public static void setPictureFile(String path) {
        setPicture(path == null ? null : BitmapFactory.decodeFile(path));
    }

    private static synchronized Bitmap currentPicture() {
        if (picture == null) {
            String path = System.getProperty(PICTURE_PROPERTY);
            if (path != null && path.length() > 0) {
                picture = BitmapFactory.decodeFile(path);
            }
        }
        return picture;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (currentPicture() == null) {
            throw new IOException("no camera picture");
        }
        opened = true;
    }

    public void closeDriver() {
        stopPreview();
        opened = false;
        lightOn = false;
    }

    public boolean isOpen() {
        return opened;
    }

    public void startPreview() {
        if (opened) {
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    /** 两帧之间的间隔 (毫秒), 与相机预览的帧率相当 */
    public static final long FRAME_INTERVAL_MS = 200L;

    /**
     * 请求一帧预览: 一个帧间隔后, 帧图片作为 message.obj 发给 handler
     */
    public void requestPreviewFrame(Handler handler, int message) {
        Bitmap frame = currentPicture();
        if (previewing && handler != null && frame != null) {
            handler.sendMessageDelayed(handler.obtainMessage(message, frame), FRAME_INTERVAL_MS);
        }
    }

    /** 图片没有对焦过程, 对焦请求直接回报完成 */
    public void requestAutoFocus(Handler handler, int message) {
        if (previewing && handler != null) {
            handler.obtainMessage(message, Boolean.TRUE).sendToTarget();
        }
    }

    public void openLight() {
        lightOn = opened;
    }

    public void closeLight() {
        lightOn = false;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    /**
     * 扫描框: 屏幕中央, 边长为屏幕较短边的 5/8
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            Point screen = new Point(dm.widthPixels, dm.heightPixels);
            int size = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
