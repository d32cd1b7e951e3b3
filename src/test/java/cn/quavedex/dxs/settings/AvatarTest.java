package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.ProvateInformationActivity;
import cn.quavedex.dxs.imagepicker.ChooseImageTest;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.views.CropImageActivity;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;

/** The profile's avatar: picked from the gallery, cropped, uploaded, and saved as the user's picture on the server. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @After
    public void stop() throws Exception {
        pickerEnvironment(null);
    }

    /** The picker keeps its environment (with the Application of the test that set it) for the process: each test sets its own. */
    private static void pickerEnvironment(PickerEnvironment environment) throws Exception {
        Field f = ImagePickerImpl.class.getDeclaredField("environment");
        f.setAccessible(true);
        f.set(ImagePickerImpl.getInstance(), environment);
    }

    @Test
    public void aPickedAndCroppedPictureIsUploadedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 设备相册: 选图测试的相册 (只有一张图片)
        Field imagePath = ChooseImageTest.GalleryProvider.class.getDeclaredField("imagePath");
        imagePath.setAccessible(true);
        imagePath.set(null, png.getAbsolutePath());
        Robolectric.setupContentProvider(ChooseImageTest.GalleryProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 与 DxsApplication.initImagePicker 一样配置选择器
        pickerEnvironment(new PickerEnvironment(app, new ImageParams()));

        Intent intent = new Intent(app, ProvateInformationActivity.class).putExtra("nickName", "王老板").putExtra("photoUrl", "");
        ProvateInformationActivity profile = Robolectric.buildActivity(ProvateInformationActivity.class, intent).setup().get();
        profile.findViewById(R.id.ll_head_portrait_modify).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();

        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ImagePickActivity.class.getName(), started[0].getComponent().getClassName());
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, started[0]).setup().get();
        GridView grid = picker.findViewById(com.meituan.sankuai.cep.component.nativephotokit.R.id.gridview);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(com.meituan.sankuai.cep.component.nativephotokit.R.id.image).performClick();

        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CropImageActivity.class.getName(), started[0].getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started[0]).setup().visible().get();
        crop.findViewById(com.meituan.sankuai.cep.component.nativephotokit.R.id.tv_choose).performClick();

        TestBackend.await(() -> String.valueOf(backend.server.state().userByPhone(TestBackend.OWNER).picture).contains("files/upload-"));
        // 头像的地址从服务端取回上传的图片
        try (Response get = new OkHttpClient().newCall(new Request.Builder().url(backend.server.state().userByPhone(TestBackend.OWNER).picture).build()).execute()) {
            assertEquals(200, get.code());
            assertTrue(get.header("Content-Type"), get.header("Content-Type").startsWith("image/"));
        }
    }
}
