package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.SettingActivity;
import cn.quavedex.dxs.activity.SystemPermissionManagerActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.dialog.CallDialog;
import cn.quavedex.dxs.dialog.CancelAccountSuccessDialog;
import cn.quavedex.dxs.mvp.activity.NotificationSettingsActivity;
import cn.quavedex.dxs.util.PosDataCache;

/**
 * The settings screen's rows, run under the app's own application class (the screen reads
 * DxsApplication.getInstance()) against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend(null);
    private String token;
    private Application app;

    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        token = TestBackend.login(backend.server, TestBackend.OWNER);
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity activity = open();

        assertEquals(SystemPermissionManagerActivity.class.getName(), click(activity, R.id.ll_permission).getComponent().getClassName());
        assertEquals(NotificationSettingsActivity.class.getName(), click(activity, R.id.ll_notification).getComponent().getClassName());
        assertEquals("dxs://quavedex.cn/app/feedback", click(activity, R.id.ll_feedback).getDataString());
        Intent about = click(activity, R.id.ll_about);
        assertEquals(WebViewJSBridgeActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("file:///android_asset/h5/aboutUs.html", about.getStringExtra("url"));
        assertEquals(ServerConfig.getProtocolUrls().getPrivacyUrl(), click(activity, R.id.tv_privacy).getStringExtra("url"));
        assertEquals(ServerConfig.getProtocolUrls().getUsageUrl(), click(activity, R.id.tv_policy).getStringExtra("url"));
    }

    @Test
    public void contactShowsTheCallDialog() {
        SettingActivity activity = open();
        activity.findViewById(R.id.ll_contact_us).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof CallDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearCacheClearsMessagesAndShowsZero() {
        PosDataCache.getInstance(app).putBoolean("system_red_dot", true);
        SettingActivity activity = open();
        activity.findViewById(R.id.ll_clean_cache).performClick();
        confirm(ShadowDialog.getLatestDialog());

        assertEquals("0.00M", ((TextView) activity.findViewById(R.id.tv_cache_size)).getText().toString());
        assertEquals(false, PosDataCache.getInstance(app).getBoolean("system_red_dot"));
    }

    @Test
    public void logoutEndsTheSessionClearsTheTokenAndOpensLogin() throws Exception {
        SettingActivity activity = open();
        activity.findViewById(R.id.ll_log_out).performClick();
        confirm(ShadowDialog.getLatestDialog());

        TestBackend.await(() -> backend.server.state().userOfToken(token) == null
                && shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(LoginSession.getToken(app) == null || LoginSession.getToken(app).isEmpty());
        assertEquals(LoginV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull("the user stays", backend.server.state().userByPhone(TestBackend.OWNER));
    }

    @Test
    public void cancelAccountRemovesTheUserAfterBothConfirmations() throws Exception {
        String phone = "13900000009";
        token = TestBackend.login(backend.server, phone);
        SettingActivity activity = open();
        activity.findViewById(R.id.ll_cancel_account).performClick();
        confirm(ShadowDialog.getLatestDialog());

        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CancelAccountSuccessDialog);
        assertNull(backend.server.state().userByPhone(phone));
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(LoginV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoginSession.getToken(app) == null || LoginSession.getToken(app).isEmpty());
    }
}
