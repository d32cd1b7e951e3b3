package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.quavedex.dxs.eventbean.NetworkChangeEvent;
import cn.quavedex.dxs.receiver.NetworkBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 网络变化: 应用启动时注册的 NetworkBroadcastReceiver 收到 CONNECTIVITY_CHANGE 后发出 NetworkChangeEvent。 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    public static class Listener {
        final List<NetworkChangeEvent> events = new ArrayList<>();

        @Subscribe
        public void onNetworkChange(NetworkChangeEvent event) {
            events.add(event);
        }
    }

    @Test
    public void connectivityBroadcastPostsNetworkChangeEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 注册一进程一次: 同一 JVM 里先前测试的 Application 已注册过, 本测试的新 Application 重新注册
        java.lang.reflect.Field registered = NetworkBroadcastReceiver.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(null, false);
        NetworkBroadcastReceiver.register(app);
        // 注册的接收者在监听网络变化
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof NetworkBroadcastReceiver
                        && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));

        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // 别的广播不发事件
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, listener.events.size());

            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(listener.events.size() >= 1);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
