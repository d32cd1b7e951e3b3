package cn.quavedex.dxs.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;

/** The backend replacement for the main screen tests, and a stored login of one of its users. */
final class MainScreenBackend {
    static BackendServer server;

    private MainScreenBackend() {
    }

    static void start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        server.installTrust();
    }

    /** Points the app at the server and stores the login of the user with this phone, bound to hotelId. */
    static void login(String phone, String hotelId) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("posData", 0).edit()
                .putString("envServer", server.serverSetting()).putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        ServerConfig.loadEnvironmentConfig(app);
        LoginInfoBean info = new LoginInfoBean();
        info.setPhoneNum(phone);
        info.setHotelId(hotelId);
        info.setIsBindHotel(hotelId == null ? 0 : 1);
        info.setIsBindWechat(1);
        info.setNickname("王老板");
        String token = server.state().newSession(server.state().userByPhone(phone));
        info.setToken(token);
        LoginSession.saveLoginInfoBean(app, info);
        LoginSession.saveToken(app, token);
        if (hotelId != null) {
            LoginSession.saveHotelId(app, hotelId);
        }
    }

    /** Runs the main looper until the condition holds (answers come back through the network threads). */
    static void waitUntil(Check check) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.ok()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", check.ok());
    }

    interface Check {
        boolean ok() throws Exception;
    }
}
