package com.dianping.huaweipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** 推送 SDK：厂商通道收到的消息经 SDK 交给 App（透传广播 / 通知栏）；重复的、过期的不交。 */
@RunWith(RobolectricTestRunner.class)
public class HWPushMessageReceiverTest {
    private Application app;
    private final List<Intent> received = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BroadcastReceiver collector = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        IntentFilter filter = new IntentFilter("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE");
        filter.addAction("com.dianping.dpmtpush.RECEIVE_TOKEN");
        app.registerReceiver(collector, filter);
    }

    /** 华为推送服务把消息广播给 App 的 HWPushMessageReceiver */
    private void deliver(JSONObject message) throws Exception {
        Intent intent = new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName());
        intent.putExtra("msg_data", message.toString().getBytes("UTF-8"));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passThroughMessageReachesTheAppOnceAndExpiredOnesAreDropped() throws Exception {
        JSONObject extra = new JSONObject().put("payVoice", "收款12.5元");
        JSONObject message = new JSONObject().put("pushmsgid", "m1").put("passthrough", 1)
                .put("expired", System.currentTimeMillis() + 60000).put("extra", extra);
        deliver(message);
        assertEquals(1, received.size());
        JSONObject handed = new JSONObject(received.get(0).getStringExtra("message"));
        assertEquals("收款12.5元", handed.getJSONObject("extra").getString("payVoice"));

        // 同一条消息再到一次：重复，不再交给 App
        deliver(message);
        // 已过期的消息不交给 App
        deliver(new JSONObject().put("pushmsgid", "m2").put("passthrough", 1)
                .put("expired", System.currentTimeMillis() - 1000).put("extra", extra));
        assertEquals(1, received.size());
    }

    @Test
    public void notificationMessageShowsANotification() throws Exception {
        deliver(new JSONObject().put("pushmsgid", "n1").put("title", "新消息").put("content", "您有一条新的经营简报")
                .put("url", "dxs://quavedex.cn/app/msgCenter"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新消息", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(received.isEmpty());
    }

    @Test
    public void openingAHuaweiNotificationOpensItsUrl() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("pushMsg", new JSONArray().put(new JSONObject().put("pushmsgid", "o1")
                .put("url", "dxs://quavedex.cn/app/msgCenter")).toString());
        new HWPushMessageReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("dxs://quavedex.cn/app/msgCenter", opened.getDataString());
    }
}
