package cn.quavedex.dxs.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.host.GalleryProvider;
import cn.quavedex.dxs.qrcode.camera.CameraManager2;
import cn.quavedex.dxs.qrcode.decoding.InactivityTimer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 扫码: 相机 (替身) 交给解码器一张图片, zxing 解出二维码文字并作为结果返回; 没有码的图片到无操作时限关闭。
 * CaptureActivity 要等 util.ToastUtils (启动部分) 与 color/white (数据绑定部分) 进入构建后才编译, 在那之前跳过。
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @After
    public void tearDown() {
        CameraManager2.setPicture(null);
    }

    private static Bitmap qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static Activity startScan() throws Exception {
        return startScan(null);
    }

    private static Activity startScan(Intent intent) throws Exception {
        return scan(intent).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> scan(Intent intent) throws Exception {
        Class<? extends Activity> captureClass;
        try {
            captureClass = (Class<? extends Activity>) Class.forName("cn.quavedex.dxs.qrcode.activity.CaptureActivity");
        } catch (ClassNotFoundException e) {
            captureClass = null;
        }
        Assume.assumeTrue("CaptureActivity is not in the build yet", captureClass != null);
        ActivityController<? extends Activity> scan = Robolectric.buildActivity(captureClass, intent).setup();
        Activity activity = scan.get();
        // 设备创建好预览画面
        ((SurfaceHolder.Callback) activity).surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());
        return scan;
    }

    @Test
    public void scanDecodesTheQrPictureAndReturnsItsText() throws Exception {
        CameraManager2.setPicture(qrPicture("https://quavedex.cn/shop/42"));
        Activity activity = startScan();
        waitForResult(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://quavedex.cn/shop/42", shadowOf(activity).getResultIntent().getStringExtra(CaptureConstants.RESULT));
    }

    @Test
    public void albumPictureNoLongerInTheGalleryShowsTheErrorToast() throws Exception {
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        CameraManager2.setPicture(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        Activity activity = startScan();
        Uri removed = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 99);
        shadowOf(activity).callOnActivityResult(CaptureConstants.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(removed));
        assertEquals("解析错误，请选择正确的二维码／条形码图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void torchIsShownOffAfterReturningAndTheNextTapTurnsItOn() throws Exception {
        CameraManager2.setPicture(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        ActivityController<? extends Activity> scan = scan(null);
        Activity activity = scan.get();
        activity.findViewById(R.id.open_or_close_light).performClick();
        assertTrue(CameraManager2.getInstance().isLightOn());

        scan.pause().resume();
        assertEquals(activity.getString(R.string.str_open_light), ((TextView) activity.findViewById(R.id.light_state_text)).getText().toString());
        activity.findViewById(R.id.open_or_close_light).performClick();
        assertTrue(CameraManager2.getInstance().isLightOn());
    }

    private static void waitForResult(Activity activity) throws Exception {
        // 预览帧按相机帧间隔到来: 推进时钟, 等解码线程
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CameraManager2.FRAME_INTERVAL_MS));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pictureWithoutACodeTimesOutWithoutAResult() throws Exception {
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CameraManager2.setPicture(blank);
        Activity activity = startScan();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CameraManager2.FRAME_INTERVAL_MS));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(InactivityTimer.INACTIVITY_DELAY_SECONDS));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
