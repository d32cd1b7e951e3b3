package cn.quavedex.dxs.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.BackendState;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;

/**
 * The backend replacement on localhost with the app's server setting pointed at it, and a stored login of
 * 王老板 (13800000001: shops 10001 and 10002) as the login screen leaves it.
 */
public abstract class OrdersTestBase {
    static final String PHONE = "13800000001";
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
        logIn("10001", "老街面馆(人民路店)");
    }

    /** Stores a login for the given shop, with a session the server knows. */
    static void logIn(String hotelId, String hotelName) {
        BackendState.User user = server.state().userByPhone(PHONE);
        LoginInfoBean info = new LoginInfoBean();
        info.setToken(server.state().newSession(user));
        info.setPhoneNum(PHONE);
        info.setHotelId(hotelId);
        info.setHotelName(hotelName);
        LoginSession.saveLoginInfoBean(RuntimeEnvironment.getApplication(), info);
    }

    /** Runs the main looper (where answers are delivered) until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
