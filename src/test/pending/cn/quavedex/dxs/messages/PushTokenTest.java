package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.BackendState;
import backend.MessageHandlers;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;

/**
 * 推送 token (waits for the base layer): 推送 SDK 启动后广播 RECEIVE_TOKEN, PushTokenReceiver 把 token 报给服务端。
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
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

    @Test
    public void tokenOfThePushSdkIsReportedForTheLoggedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("posData", 0).edit()
                .putString("envServer", server.serverSetting()).putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        PosDataStore.init(app);
        ServerConfig.loadEnvironmentConfig(app);
        BackendState.User user = server.state().userByPhone("13800000001");
        LoginInfoBean info = new LoginInfoBean();
        info.setToken(server.state().newSession(user));
        info.setPhoneNum("13800000001");
        info.setHotelId("10001");
        LoginSession.saveLoginInfoBean(app, info);

        com.dianping.base.push.pushservice.h.e(app);
        String token = com.dianping.base.push.pushservice.h.b(app);
        assertTrue(!TextUtils.isEmpty(token));
        for (int i = 0; i < 100 && MessageHandlers.state(server).pushTokens.get(user.id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(token, MessageHandlers.state(server).pushTokens.get(user.id));
    }
}
