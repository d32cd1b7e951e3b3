package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.SettingActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.update.UpgradeAlertDialog;

/**
 * The settings screen's update row: UpdateChecker asks the replacement (same server setting as the
 * rest of the app, see UpdateParams.getBaseUrl); a newer version shows the upgrade dialog, the same
 * version does not. UpdateChecker builds its service once per process, so both cases stay in this
 * class with one server.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void login() throws Exception {
        SettingsBackend.pointAndLogin(SettingsBackend.PHONE);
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
        SettingsBackend.await(() -> PosDataStore.getServerVersionCode() > 0);
        return activity;
    }

    @Test
    public void newerVersionShowsTheDialogAndTheSameVersionDoesNot() throws Exception {
        SettingsBackend.state().settings.publishVersion(21705, "2.17.5", "");
        SettingActivity same = checkFromTheRow();
        assertEquals("2.17.5", PosDataStore.getServerVersionName());
        assertFalse(dialogShown(same));

        SettingsBackend.state().settings.publishVersion(21800, "2.18.0", "新功能");
        SettingActivity newer = checkFromTheRow();
        SettingsBackend.await(() -> dialogShown(newer));
        assertEquals(21800, PosDataStore.getServerVersionCode());
        assertTrue(dialogShown(newer));
    }
}
