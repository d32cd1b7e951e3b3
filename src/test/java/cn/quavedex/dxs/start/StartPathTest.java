package cn.quavedex.dxs.start;

import static cn.quavedex.dxs.TestBackend.findText;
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
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import backend.Reply;

import cn.quavedex.dxs.FlutterBizActivity;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.AdSplashActivity;
import cn.quavedex.dxs.activity.EnvironmentActivity;
import cn.quavedex.dxs.activity.GuideActivity;
import cn.quavedex.dxs.activity.LauncherActivity;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.PrivacyActivity;
import cn.quavedex.dxs.activity.SplashActivity;
import cn.quavedex.dxs.activity.WXBindActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.dialog.PrivacyDialog;
import cn.quavedex.dxs.fragments.HomePageTwoFragment;
import cn.quavedex.dxs.fragments.MineNewFragment;
import cn.quavedex.dxs.mvp.fragment.FunctionFragmentV2;
import cn.quavedex.dxs.wxapi.WXEntryActivity;

/**
 * 启动路径的各项工作, 从应用自己的页面走, 后端替身在本机 (DxsApplication 为应用类)。
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private static final String NEW_PHONE = "13800000002";

    @Rule
    public final TestBackend backend = new TestBackend(null);
    private Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MainActivity.resetState();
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

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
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

    /** 在登录页填手机号与后端替身发出的短信验证码, 点登录。 */
    private LoginV2Activity login(String phone, String code) throws Exception {
        LoginV2Activity login = open(LoginV2Activity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_sms_code)).setText(code);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        waitFor(1500);
        return login;
    }

    @Test
    public void newUserLogsInThroughWeChatBindToTheMainScreen() throws Exception {
        // 宿主留在栈底等登录结果
        FlutterBizActivity biz = open(FlutterBizActivity.class);
        shadowOf(biz).getNextStartedActivity();
        LoginV2Activity login = login(NEW_PHONE, backend.server.state().newSmsCode(NEW_PHONE));
        ShadowActivity.IntentForResult forBind = shadowOf(login).getNextStartedActivityForResult();
        WXBindActivity bind = open(WXBindActivity.class, forBind.intent);

        // 模拟的微信 App 把授权码交给 WXEntryActivity, 它向后端换微信用户再绑定
        click(bind.getWindow().getDecorView(), R.id.tv_wx_relevance);
        shadowOf(Looper.getMainLooper()).idle();
        open(WXEntryActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(2000);
        assertTrue(bind.isFinishing());
        assertNotNull(backend.server.state().userByPhone(NEW_PHONE).openid);
        assertEquals(1, LoginSession.getLoginInfo(app).getIsBindWechat());

        shadowOf(login).receiveResult(forBind.intent, shadowOf(bind).getResultCode(), null);
        assertTrue(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(biz).getComponent().getClassName());
    }

    /** 微信关联时网络断开 (先是绑定请求, 再是换微信用户的请求): 每次微信回调页都结束, 关联页提示微信授权失败。 */
    @Test
    public void weChatBindThatLosesTheNetworkEndsTheWeChatPageAndSaysSo() throws Exception {
        LoginV2Activity login = login(NEW_PHONE, backend.server.state().newSmsCode(NEW_PHONE));
        Intent forBind = shadowOf(login).getNextStartedActivityForResult().intent;
        // 换到微信用户之后网络就断了, 此后的请求都得不到回答
        backend.server.register("dxs-api/app/v1/user/wx-user-info", c -> {
            backend.server.setOffline(true);
            Map<String, Object> data = new HashMap<>();
            data.put("openid", c.state.wechatUser(c.param("code"), c.user()).openid);
            return Reply.ok(data);
        });
        assertWeChatBindFailureIsShown(forBind);
        assertWeChatBindFailureIsShown(forBind);
    }

    private void assertWeChatBindFailureIsShown(Intent forBind) throws Exception {
        WXBindActivity bind = open(WXBindActivity.class, forBind);
        click(bind.getWindow().getDecorView(), R.id.tv_wx_relevance);
        shadowOf(Looper.getMainLooper()).idle();
        WXEntryActivity entry = open(WXEntryActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(2000);
        assertTrue(entry.isFinishing());
        Dialog tip = shownDialog();
        assertNotNull(findText(tip.getWindow().getDecorView(), app.getString(R.string.wx_auth_fail_tip)));
        tip.dismiss();
    }

    @Test
    public void laterStartWithStoredTokenGoesToTheMainScreenOrTheAdSplash() throws Exception {
        PosDataStore.markPrivacyTipsShown();
        TestBackend.login(backend.server, TestBackend.OWNER);
        LauncherActivity launcher = open(LauncherActivity.class);
        assertNull(shownDialog());
        FlutterBizActivity biz = open(FlutterBizActivity.class, nextStarted(launcher));
        assertEquals(MainActivity.class.getName(), nextStarted(biz).getComponent().getClassName());

        // 启动页存下后端替身的广告设置 (每天首次打开出广告); 再次启动时出开屏页, BeiZi 替身不出广告, 开屏页接着进宿主
        TestBackend.await(() -> PosDataStore.getAdFreqSetting() != null);
        LauncherActivity again = open(LauncherActivity.class);
        AdSplashActivity splash = open(AdSplashActivity.class, nextStarted(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(FlutterBizActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void privacyDeclineFinishesAndItsLinksOpenTheLocalPages() throws Exception {
        LauncherActivity launcher = open(LauncherActivity.class);
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        // 《店小算隐私政策》链接 -> PrivacyActivity 加载 assets/h5 下的页面
        TextView tips = dialog.findViewById(R.id.tv_text);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[links.length - 1].onClick(tips);
        PrivacyActivity page = open(PrivacyActivity.class, nextStarted(launcher));
        TextView shown = page.findViewById(R.id.privacy_text);
        assertTrue(shown.getText().toString().contains("隐私政策"));

        click(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        assertTrue(launcher.isFinishing());
        assertTrue(PosDataStore.isNeedPrivacyTips());

        LauncherActivity again = open(LauncherActivity.class);
        click(shownDialog().getWindow().getDecorView(), R.id.tv_ok);
        assertFalse(PosDataStore.isNeedPrivacyTips());
        assertEquals(FlutterBizActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void firstStartRunsTheGuideThenTheLogin() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuideActivity guide = open(GuideActivity.class, nextStarted(splash));
        ViewPager pager = guide.findViewById(R.id.vp_guid);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(LoginV2Activity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginAfterTheHostPagesWereClosedStillLandsOnTheMainScreen() throws Exception {
        // 登录失效 (101) 清空任务后重新登录: 宿主页面已不在, 宿主引擎接住登录结果
        Robolectric.buildActivity(FlutterBizActivity.class).setup().pause().stop().destroy();
        shadowOf(app).clearNextStartedActivities();
        login(TestBackend.OWNER, backend.server.state().newSmsCode(TestBackend.OWNER));
        waitFor(500);
        Intent host = shadowOf(app).getNextStartedActivity();
        FlutterBizActivity biz = open(FlutterBizActivity.class, host);
        assertEquals(MainActivity.class.getName(), nextStarted(biz).getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndShowsTheServersMessageForAWrongCode() throws Exception {
        LoginV2Activity login = open(LoginV2Activity.class);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        backend.server.state().newSmsCode(NEW_PHONE);
        login(NEW_PHONE, "00000");
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(LoginSession.getToken(app)));
    }

    @Test
    public void environmentScreenFromLoginSetsTheServerReadAtStart() throws Exception {
        LoginV2Activity login = open(LoginV2Activity.class);
        click(login.getWindow().getDecorView(), R.id.tv_environment);
        EnvironmentActivity env = open(EnvironmentActivity.class, nextStarted(login));
        ((TextView) env.findViewById(R.id.server_address)).setText("localhost:9443/");
        findText(env.getWindow().getDecorView(), "保存").performClick();
        waitFor(500);

        ServerConfig.environmentConfig = null;
        ServerConfig.loadEnvironmentConfig(app);
        assertEquals("https://localhost:9443/", ServerConfig.getBaseUrlIfSet());
    }

    @Test
    public void mainScreenTabsOpenAndBackTwiceLeaves() throws Exception {
        PosDataStore.markPrivacyTipsShown();
        TestBackend.login(backend.server, TestBackend.OWNER);
        MainActivity main = open(MainActivity.class);
        waitFor(1500);
        for (int id : new int[]{R.id.ll_tools, R.id.ll_mine, R.id.ll_home_page}) {
            click(main.getWindow().getDecorView(), id);
            shadowOf(Looper.getMainLooper()).idle();
        }
        java.util.Set<Class<?>> tabs = new java.util.HashSet<>();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass());
        }
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList(HomePageTwoFragment.class, FunctionFragmentV2.class, MineNewFragment.class)));
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
