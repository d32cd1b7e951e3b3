package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.BackendState;
import backend.MessageHandlers;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.bean.MessageInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.mvp.activity.MessageCenterActivity;
import cn.quavedex.dxs.util.MessageInfoManager;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

/**
 * 消息中心 (waits for the base layer: DxsApplication, ApiManager, LoginSession): 本地库 + 服务端的消息按时间倒序,
 * 上拉加载下一页, 下拉刷新只加新的、旧的留着, 点一条打开它的页面。王老板 (101) 在 data.json 里有 11 条消息。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        server.installTrust();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServerAndLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("posData", 0).edit()
                .putString("envServer", server.serverSetting()).putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        PosDataStore.init(app);
        PosDataStore.markPrivacyTipsShown();
        ServerConfig.loadEnvironmentConfig(app);
        BackendState.User user = server.state().userByPhone("13800000001");
        LoginInfoBean info = new LoginInfoBean();
        info.setToken(server.state().newSession(user));
        info.setPhoneNum("13800000001");
        info.setHotelId("10001");
        info.setHotelName("老街面馆(人民路店)");
        LoginSession.saveLoginInfoBean(app, info);
        // 上一个测试的本地消息不留
        MessageInfoManager.INSTANCE.release();
    }

    @Test
    public void listPagesRefreshesAndOpensAMessage() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvMessageCenter);
        MyRefreshLayout refresh = (MyRefreshLayout) activity.findViewById(R.id.refresh_layout);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("收款语音播报上线", item(list, 0).getTitle());
        for (int i = 1; i < 10; i++) {
            assertTrue(Long.parseLong(item(list, i - 1).getStartTime()) >= Long.parseLong(item(list, i).getStartTime()));
        }

        pull(refresh, false);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        assertEquals("店小算新版本", item(list, 10).getTitle());

        // 服务端来了一条新消息: 下拉刷新把它放在最前, 原来的 11 条还在
        MessageHandlers.state(server).add("101", "短信包购买成功", "已到账 500 条", "dxs://quavedex.cn/app/buySms");
        pull(refresh, true);
        waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("短信包购买成功", item(list, 0).getTitle());
        assertEquals("收款语音播报上线", item(list, 1).getTitle());

        // 点一条: 打开它的页面
        list.getAdapter().getView(0, null, list).findViewById(R.id.root_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("dxs://quavedex.cn/app/buySms"), next.getData());
    }

    private static MessageInfoBean.MessageInfo item(ListView list, int i) {
        return (MessageInfoBean.MessageInfo) list.getAdapter().getItem(i);
    }

    /** down: 下拉刷新; 否则上拉加载 */
    private static void pull(MyRefreshLayout layout, boolean down) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = down ? 10 : layout.getHeight() - 10;
        float d = down ? 500 : -500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, from + d / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, from + d, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, from + d, 0));
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
