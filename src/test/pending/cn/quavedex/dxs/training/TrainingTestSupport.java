package cn.quavedex.dxs.training;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.BackendState;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.util.PosDataCache;

/**
 * What the tests of this package share: the backend replacement with the app's server setting pointed
 * at it, a logged-in user as the login screen leaves it, and waiting for answers on the main looper.
 */
final class TrainingTestSupport {
    static final String OWNER = "13800000001";

    private TrainingTestSupport() {
    }

    /** The server setting as EnvironmentActivity saves it, read back as at start; network singletons made anew for it. */
    static void pointAppAt(BackendServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("posData", 0).edit()
                .putString("envServer", server.serverSetting()).putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        ServerConfig.loadEnvironmentConfig(app);
        reset(cn.quavedex.dxs.network.NetworkManager.class, "instance");
        reset(cn.quavedex.dxs.net.ApiManager.class, "instance");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Logs the phone in with a session of the server, as LoginV2Activity keeps it (token, phone, first shop). */
    static void login(BackendServer server, String phone) {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.User user = server.state().userByPhone(phone);
        BackendState.Hotel hotel = server.state().hotelsOf(user).get(0);
        LoginInfoBean info = new LoginInfoBean();
        info.setToken(server.state().newSession(user));
        info.setPhoneNum(phone);
        info.setId(user.id);
        info.setNickname(user.nickname);
        info.setHotelId(hotel.hotelId);
        info.setHotelName(hotel.hotelName);
        LoginSession.saveLoginInfoBean(app, info);
        PosDataCache.getInstance(app).putString("hotelName", hotel.hotelName);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** The binding of the layout a view belongs to. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bindingOf(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewDataBinding b = DataBindingUtil.getBinding(v);
            if (b != null) {
                return (T) b;
            }
        }
        return null;
    }
}
