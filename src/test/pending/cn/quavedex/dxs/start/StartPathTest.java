package cn.quavedex.dxs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.quavedex.dxs.FlutterBizActivity;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.LauncherActivity;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.WXBindActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.dialog.PrivacyDialog;
import cn.quavedex.dxs.wxapi.WXEntryActivity;

/**
 * 启动路径的各项工作, 从应用自己的页面走, 后端替身在本机 (DxsApplication 为应用类)。
 * 等 DxsApplication 与主页面的各部分进入构建后移到 src/test/java。
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private static final String BOUND_PHONE = "13800000001";
    private static final String NEW_PHONE = "13800000002";

    private BackendServer server;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 应用创建之后再起服务 (Robolectric 装上 Conscrypt 之后), 服务器设置照环境设置页写入再读回
        server = BackendServer.start(0);
        server.installTrust();
        app.getSharedPreferences("posData", 0).edit().putString("envServer", server.serverSetting())
                .putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        ServerConfig.loadEnvironmentConfig(app);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** 真实时间里等后台请求, 同时跑主线程。 */
    private void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    private Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** 登录并存下 token 与登录信息, 像登录页那样。 */
    private LoginV2Activity login(String phone) throws Exception {
        LoginV2Activity login = open(LoginV2Activity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_sms_code)).setText(server.state().newSmsCode(phone));
        click(login.getWindow().getDecorView(), R.id.tv_login);
        waitFor(1500);
        return login;
    }

    @Test
    public void firstStartAsksPrivacyConsentAgreeGoesOnDeclineFinishes() {
        LauncherActivity launcher = open(LauncherActivity.class);
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        click(dialog.getWindow().getDecorView(), R.id.tv_ok);
        assertFalse(PosDataStore.isNeedPrivacyTips());
        assertEquals(FlutterBizActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());

        app.getSharedPreferences("posData", 0).edit().clear().commit();
        LauncherActivity again = open(LauncherActivity.class);
        // 拒绝: 页面结束 (500 ms 后结束进程的任务不让它跑)
        click(shownDialog().getWindow().getDecorView(), R.id.tv_cancel);
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginRefusesEmptyPhoneShowsServersMessageAndStoresTheToken() throws Exception {
        LoginV2Activity login = open(LoginV2Activity.class);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        ((TextView) login.findViewById(R.id.et_sms_code)).setText("00000");
        click(login.getWindow().getDecorView(), R.id.tv_login);
        waitFor(1500);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(LoginSession.getToken2(app));

        LoginV2Activity ok = login(NEW_PHONE);
        assertNotNull(LoginSession.getToken2(app));
        assertEquals(NEW_PHONE, PosDataStore.getHistoryPhoneNum());
        // 未绑定微信: 先去微信关联
        ShadowActivity.IntentForResult bind = shadowOf(ok).getNextStartedActivityForResult();
        assertEquals(WXBindActivity.class.getName(), bind.intent.getComponent().getClassName());
    }

    @Test
    public void weChatBindCompletesThroughTheStandInAndTheBackend() throws Exception {
        login(NEW_PHONE);
        WXBindActivity bind = open(WXBindActivity.class);
        click(bind.getWindow().getDecorView(), R.id.tv_wx_relevance);
        shadowOf(Looper.getMainLooper()).idle();
        // 模拟的微信 App 把授权码交给 WXEntryActivity
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        waitFor(2000);

        assertEquals(1, LoginSession.getLoginInfo(app).getIsBindWechat());
        assertNotNull(server.state().userByPhone(NEW_PHONE).openid);
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    @Test
    public void laterStartWithStoredTokenGoesToTheMainScreen() throws Exception {
        PosDataStore.markPrivacyTipsShown();
        login(BOUND_PHONE);
        LauncherActivity launcher = open(LauncherActivity.class);
        assertNull(shownDialog());
        Intent host = nextStarted(launcher);
        assertEquals(FlutterBizActivity.class.getName(), host.getComponent().getClassName());
        FlutterBizActivity biz = Robolectric.buildActivity(FlutterBizActivity.class, host).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(biz).getComponent().getClassName());
    }

    @Test
    public void mainScreenTabsOpenAndBackTwiceLeaves() throws Exception {
        PosDataStore.markPrivacyTipsShown();
        login(BOUND_PHONE);
        MainActivity main = open(MainActivity.class);
        waitFor(1500);
        for (int id : new int[]{R.id.ll_tools, R.id.ll_mine, R.id.ll_home_page}) {
            click(main.getWindow().getDecorView(), id);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
