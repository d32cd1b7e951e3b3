package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.SettingActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.update.UpdateParams;
import cn.quavedex.dxs.update.UpgradeAlertDialog;
import cn.quavedex.dxs.update.checker.UpdateChecker;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The settings screen's update row: UpdateChecker asks the replacement (same server setting as the
 * rest of the app, see UpdateParams.getBaseUrl); a newer version shows the upgrade dialog, the same
 * version does not. UpdateChecker builds its service once per process (on the base URL of that
 * moment), so the test points it at this test's server as TestBackend does for the network singletons.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Before
    public void login() throws Exception {
        // 渠道 (查询参数 channel) 由应用启动时的 initChannel 取得; 本进程的启动只跑一次, 故在此取一次
        Method initChannel = DxsApplication.class.getDeclaredMethod("initChannel");
        initChannel.setAccessible(true);
        initChannel.invoke(DxsApplication.getInstance());
        Field service = UpdateChecker.class.getDeclaredField("mUpdateApiService");
        service.setAccessible(true);
        service.set(UpdateChecker.INSTANCE, new Retrofit.Builder().client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UpdateParams.getBaseUrl()).build()
                .create(Class.forName(UpdateChecker.class.getName() + "$UpdateApi")));
    }

    private static boolean dialogShown(SettingActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpgradeAlertDialog) {
                return true;
            }
        }
        return false;
    }

    private SettingActivity checkFromTheRow() throws Exception {
        // 行可点(服务端版本比安装的新)且已有存储权限时, 点击即检查
        PosDataStore.saveServerVersion(Integer.MAX_VALUE, "x", "");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(activity.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PosDataStore.saveServerVersion(0, "", "");
        activity.findViewById(R.id.ll_version_update).performClick();
        TestBackend.await(() -> PosDataStore.getServerVersionCode() > 0);
        return activity;
    }

    @Test
    public void newerVersionShowsTheDialogAndTheSameVersionDoesNot() throws Exception {
        backend.server.state().settings.publishVersion(21705, "2.17.5", "");
        SettingActivity same = checkFromTheRow();
        assertEquals("2.17.5", PosDataStore.getServerVersionName());
        assertFalse(dialogShown(same));

        backend.server.state().settings.publishVersion(21800, "2.18.0", "新功能");
        SettingActivity newer = checkFromTheRow();
        TestBackend.await(() -> dialogShown(newer));
        assertEquals(21800, PosDataStore.getServerVersionCode());
        assertTrue(dialogShown(newer));
    }
}
