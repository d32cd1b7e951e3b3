package cn.quavedex.dxs.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.quavedex.dxs.knb.DxsJsHandler;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.DefaultJsCallFilter;
import com.dianping.titans.js.jshandler.JsHandlerHost;
import com.dianping.titansadapter.TitansBootstrap;
import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.views.CropImageActivity;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.meituan.sankuai.ImagePicker.views.ImagePreviewActivity;
import com.meituan.sankuai.ImagePicker.views.TakePhotoActivity;
import com.meituan.sankuai.ImagePicker.views.TempTakePhotoActivity;
import com.meituan.sankuai.cep.component.nativephotokit.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** 选图: 网页桥 chooseImage 打开图片选择器, 从相册 (MediaStore) 选一张 (要求宽高时再裁剪), 图片以 base64 回到网页。 */
@RunWith(RobolectricTestRunner.class)
public class ChooseImageTest {

    /** 设备相册: 只有一张 PNG 图片 */
    public static class GalleryProvider extends ContentProvider {
        static String imagePath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.Images.Media._ID: row.add(1L); break;
                    case MediaStore.Images.Media.DATA: row.add(imagePath); break;
                    case MediaStore.Images.Media.MIME_TYPE: row.add("image/png"); break;
                    case MediaStore.Images.Media.SIZE: row.add((int) new File(imagePath).length()); break;
                    case MediaStore.Images.Media.WIDTH: row.add(40); break;
                    case MediaStore.Images.Media.HEIGHT: row.add(30); break;
                    default: row.add(null);
                }
            }
            cursor.addRow(row.toArray());
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android.cursor.dir/image";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** 设备相册: 两张图片, 第二张在 secondPath */
    public static class TwoPictureGallery extends GalleryProvider {
        static String secondPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String first = imagePath;
            Cursor firstRow = super.query(uri, projection, selection, selectionArgs, sortOrder);
            imagePath = secondPath;
            Cursor secondRow = super.query(uri, projection, selection, selectionArgs, sortOrder);
            imagePath = first;
            return new MergeCursor(new Cursor[]{firstRow, secondRow});
        }
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    private final List<String> pageScripts = new ArrayList<>();

    /** 相册里放一张图片, 配置选择器与网页桥, 页面发出 chooseImage 调用; 返回打开的相册页 */
    private ActivityController<ImagePickActivity> callChooseImage(String callArgs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "shop.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        GalleryProvider.imagePath = png.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // 与 DxsApplication.initImagePicker / initKnb 一样配置选择器和网页桥 (之前的测试留下的环境先清掉)
        ProfileFeedbackPickerTest.resetPicker();
        ImagePickerImpl.getInstance().setConfig(new PickerEnvironment(app, new ImageParams()));
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsHost host = (JsHost) Proxy.newProxyInstance(JsHost.class.getClassLoader(), new Class[]{JsHost.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "loadUrl": pageScripts.add((String) args[0]); return null;
                        case "getActivity":
                        case "getContext": return page;
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
        TitansBootstrap.init(app, "px_dxs", new DxsJsHandler());

        JsHandlerHost handler = JsHandlerFactory.createJsHandler(host, "js://_?method=chooseImage&args="
                + URLEncoder.encode(callArgs, "UTF-8") + "&callbackId=21");
        handler.setJsHandlerVerifyStrategy(new DefaultJsCallFilter());
        handler.doExec();

        // 选择器从配置的 context 打开相册页 (本测试的 Application)
        final Application pickerContext = (Application) ImagePickerImpl.getInstance().getConfig().getContext();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(pickerContext).getNextStartedActivity()) != null);
        assertEquals(ImagePickActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<ImagePickActivity> controller = Robolectric.buildActivity(ImagePickActivity.class, started[0]).setup();
        final GridView grid = controller.get().findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // 第 0 格是拍照, 第 1 格是相册里的图片: 单选时点一下即选中并返回
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(R.id.image).performClick();
        return controller;
    }

    private JSONArray answeredPhotos() throws Exception {
        String script = pageScripts.get(0);
        assertTrue(script, script.contains("('21',"));
        JSONObject answer = new JSONObject(script.substring(script.indexOf(",{") + 1, script.lastIndexOf(")")));
        assertEquals("success", answer.getString("status"));
        JSONArray photos = answer.getJSONArray("photoInfos");
        assertEquals(1, photos.length());
        assertTrue(photos.getJSONObject(0).getString("base64").startsWith("data:image/jpeg;base64,"));
        return photos;
    }

    private static Bitmap decode(JSONArray photos) throws Exception {
        String base64 = photos.getJSONObject(0).getString("base64");
        byte[] jpeg = android.util.Base64.decode(base64.substring(base64.indexOf(',') + 1), android.util.Base64.DEFAULT);
        return android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * 选择器的环境 (PickerEnvironment) 在进程里只配置一次, 所以两种选图在同一个测试里依次进行。
     */
    @org.junit.After
    public void tearDown() throws Exception {
        ProfileFeedbackPickerTest.resetPicker();
    }

    @Test
    public void chooseImageAnswersThePickedImageAndCropsItWhenASizeIsAsked() throws Exception {
        ActivityController<ImagePickActivity> picker = callChooseImage("{\"type\":\"gallery\",\"count\":1}");
        waitFor(() -> !pageScripts.isEmpty());

        assertTrue(picker.get().isFinishing());
        Bitmap answered = decode(answeredPhotos());
        assertEquals(40, answered.getWidth());
        assertEquals(30, answered.getHeight());

        // 带宽高的调用: 选中后进入裁剪页, 按 1:1 截取
        pageScripts.clear();
        picker = callChooseImage("{\"type\":\"gallery\",\"count\":1,\"width\":200,\"height\":200}");
        final Intent[] started = new Intent[1];
        final Application pickerContext = (Application) ImagePickerImpl.getInstance().getConfig().getContext();
        waitFor(() -> (started[0] = shadowOf(pickerContext).getNextStartedActivity()) != null);
        assertTrue(picker.get().isFinishing());
        assertEquals(CropImageActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, started[0]).setup().visible();
        crop.get().findViewById(R.id.tv_choose).performClick();
        waitFor(() -> !pageScripts.isEmpty());

        assertTrue(crop.get().isFinishing());
        answered = decode(answeredPhotos());
        assertEquals(answered.getWidth(), answered.getHeight());
    }

    /** 多选: 点图片打开预览, 选中第一张, 翻到第二张, 屏幕旋转 (预览页重建) 后点完成, 相册页再点完成: 选中的图片回到网页 */
    @Test
    public void aPictureSelectedInThePreviewIsKeptWhenTheScreenTurns() throws Exception {
        ActivityController<ImagePickActivity> picker = callChooseImage("{\"type\":\"gallery\",\"count\":2}");
        ShadowActivity.IntentForResult preview = shadowOf(picker.get()).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop2.png");
        java.nio.file.Files.copy(new File(GalleryProvider.imagePath).toPath(), second.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        TwoPictureGallery.secondPath = second.getAbsolutePath();
        Robolectric.setupContentProvider(TwoPictureGallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);

        ActivityController<ImagePreviewActivity> previewPage = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup();
        waitFor(() -> ((ViewPager) previewPage.get().findViewById(R.id.preview_pager)).getAdapter() != null);
        assertEquals(2, ((ViewPager) previewPage.get().findViewById(R.id.preview_pager)).getAdapter().getCount());
        previewPage.get().findViewById(R.id.preview_select).performClick();
        ((ViewPager) previewPage.get().findViewById(R.id.preview_pager)).setCurrentItem(1);

        previewPage.recreate();
        waitFor(() -> ((ViewPager) previewPage.get().findViewById(R.id.preview_pager)).getAdapter() != null);
        previewPage.get().findViewById(R.id.preview_send_btn).performClick();
        assertTrue(previewPage.get().isFinishing());
        shadowOf(picker.get()).receiveResult(preview.intent, shadowOf(previewPage.get()).getResultCode(),
                shadowOf(previewPage.get()).getResultIntent());
        TextView complete = picker.get().findViewById(R.id.btn_complete);
        assertTrue(complete.getText().toString(), complete.getText().toString().endsWith("(1/2)"));

        complete.performClick();
        waitFor(() -> !pageScripts.isEmpty());
        assertTrue(picker.get().isFinishing());
        assertEquals(40, decode(answeredPhotos()).getWidth());
    }

    /** 拍照: 相机开着时拍照页被重建 (屏幕旋转), 拍好后交给相册页的是相机写入的那张 */
    @Test
    public void aPhotoTakenWhileThePageWasRecreatedIsKept() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(cn.quavedex.dxs.host.GalleryProvider.class, MediaStore.AUTHORITY);
        ActivityController<TakePhotoActivity> page = Robolectric.buildActivity(TakePhotoActivity.class).setup();
        ShadowActivity.IntentForResult camera = shadowOf(page.get()).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        page.recreate();
        shadowOf(page.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent picked = shadowOf(page.get()).getNextStartedActivity();
        while (!ImagePickActivity.class.getName().equals(picked.getComponent().getClassName())) {
            picked = shadowOf(page.get()).getNextStartedActivity();
        }
        assertEquals(output, ((ArrayList<ImageItem>) picked.getSerializableExtra("results")).get(0).getUri());
    }

    /** 应用内相机页: 相机权限对话框还在时预览面已变化, 授权打开相机后点预览会对焦; 对焦中离开再回来 (相机释放后重开), 点预览仍会对焦 */
    @Test
    public void theCameraPageFocusesOnTapAfterThePermissionPromptAndAfterComingBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProfileFeedbackPickerTest.resetPicker();
        ImagePickerImpl.getInstance().setConfig(new PickerEnvironment(app, new ImageParams()));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<TempTakePhotoActivity> controller = Robolectric.buildActivity(TempTakePhotoActivity.class).setup();
        TempTakePhotoActivity page = controller.get();
        SurfaceView preview = page.findViewById(R.id.surface_view);
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 720, 1280);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        preview.performClick();
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mCustomCameraManager"), "camera");
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        controller.pause().stop().start().resume();
        preview.performClick();
        camera = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mCustomCameraManager"), "camera");
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    }
}
