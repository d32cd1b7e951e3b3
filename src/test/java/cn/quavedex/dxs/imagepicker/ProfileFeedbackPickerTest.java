package cn.quavedex.dxs.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.FeedBackActivity;
import cn.quavedex.dxs.activity.ProvateInformationActivity;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 意见反馈与个人信息 (头像) 用同一个图片选择器: 授予存储权限后, 来源对话框的“从相册选择”打开选择器的相册页。 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedbackPickerTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 与 DxsApplication.initImagePicker 一样, 以本测试的 Application 配置选择器
        resetPicker();
        ImagePickerImpl.getInstance().setConfig(new PickerEnvironment(app, new ImageParams()));
    }

    @After
    public void tearDown() throws Exception {
        resetPicker();
    }

    /** 选择器的环境在进程里只能配置一次: 测试之间清掉, 像新进程那样 (否则留着上一个测试的 Application) */
    static void resetPicker() throws Exception {
        java.lang.reflect.Field f = ImagePickerImpl.class.getDeclaredField("environment");
        f.setAccessible(true);
        f.set(ImagePickerImpl.getInstance(), null);
    }

    /** 来源对话框里点“从相册选择”, 返回选择器打开的页面 */
    private static String chooseFromAlbum() throws Exception {
        Dialog sources = ShadowDialog.getLatestDialog();
        sources.getWindow().getDecorView().findViewById(R.id.btn_choose_img).performClick();
        final Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    @Test
    public void feedbackAndProfileImagesArePickedFromTheGalleryPicker() throws Exception {
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.chooseImageIv).performClick();
        assertEquals(ImagePickActivity.class.getName(), chooseFromAlbum());

        Activity profile = Robolectric.buildActivity(ProvateInformationActivity.class).setup().get();
        profile.findViewById(R.id.ll_head_portrait_modify).performClick();
        assertEquals(ImagePickActivity.class.getName(), chooseFromAlbum());
    }
}
