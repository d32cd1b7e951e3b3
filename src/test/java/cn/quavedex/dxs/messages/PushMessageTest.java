package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.quavedex.dxs.FlutterBizActivity;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.eventbean.PushReceivedEvent;
import cn.quavedex.dxs.util.MessageStatusManager;

/**
 * 推送 (极光): 通知消息显示在通知栏, 点开打开消息详情并记为已读, 未登录时走登录路线;
 * DxsReceiver 收到的旧式广播同样处理。
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static final String DETAIL = "https://localhost/ces-web/user/article/detail?id=11366";

    public static class Arrivals {
        final List<PushReceivedEvent> events = new ArrayList<>();

        @Subscribe
        public void on(PushReceivedEvent event) {
            events.add(event);
        }
    }

    @Rule
    public final TestBackend backend = new TestBackend(null);
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private static String notification(String title) throws Exception {
        return new JSONObject().put("title", title).put("content", "点击查看")
                .put("extras", new JSONObject().put("openType", "2").put("type", "1").put("url", DETAIL)).toString();
    }

    private int readAmount() {
        synchronized (backend.server.state()) {
            for (com.google.gson.JsonElement e : backend.server.state().mainScreen().getAsJsonArray("articles")) {
                com.google.gson.JsonObject a = e.getAsJsonObject();
                if ("11366".equals(a.get("id").getAsString())) {
                    return a.has("read_amount") ? a.get("read_amount").getAsInt() : 0;
                }
            }
        }
        return -1;
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationShowsAndTappingOpensTheMessageAsRead() throws Exception {
        TestBackend.login(backend.server, TestBackend.OWNER);
        Arrivals arrivals = new Arrivals();
        EventBus.getDefault().register(arrivals);
        try {
            PushSteps.deliver(notification("今日经营简报"));
        } finally {
            EventBus.getDefault().unregister(arrivals);
        }
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("今日经营简报", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // 旧式广播 NOTIFICATION_RECEIVED 到了 DxsReceiver: 首页据此刷新最新消息
        assertEquals(1, arrivals.events.size());

        int read = readAmount();
        PushSteps.tapNotification();
        Intent opened = nextStarted();
        assertEquals(WebViewJSBridgeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(DETAIL, opened.getStringExtra("url"));
        assertTrue(MessageStatusManager.INSTANCE.getStatus().getIsReadIds().contains("11366"));
        // 服务端的阅读数加一
        TestBackend.await(() -> readAmount() == read + 1);
    }

    @Test
    public void tappingWhileLoggedOutTakesTheLoginRoute() throws Exception {
        LoginSession.logout(app);
        PushSteps.deliver(notification("新消息"));
        PushSteps.tapNotification();
        assertEquals(FlutterBizActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void olderOpenedBroadcastOpensTheMessageOrTheMainScreen() throws Exception {
        LoginSession.logout(app);
        Intent broadcast = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", new JSONObject().put("openType", "2").put("url", DETAIL).toString());
        app.sendBroadcast(broadcast);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestBackend.login(backend.server, TestBackend.OWNER);
        app.sendBroadcast(broadcast);
        Intent opened = nextStarted();
        assertEquals(WebViewJSBridgeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(MessageStatusManager.INSTANCE.getStatus().getIsReadIds().contains("11366"));
    }
}
