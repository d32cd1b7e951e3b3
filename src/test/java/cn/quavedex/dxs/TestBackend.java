package cn.quavedex.dxs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.BackendState;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;

/**
 * What the tests share: a fresh backend replacement on localhost with the app's server setting pointed at it
 * (as EnvironmentActivity saves it, read back as at start), a stored login as LoginV2Activity leaves it, and
 * waiting on the main looper for answers that come back on the network threads. As a test class's rule it starts
 * the replacement before each test (with a stored login of the phone given, none when null) and stops it after.
 */
public final class TestBackend extends ExternalResource {
    public static final String OWNER = "13800000001";

    public BackendServer server;
    private final String phone;
    private final boolean mainScreen;

    public TestBackend(String phone) {
        this(phone, false);
    }

    /** mainScreen: the privacy tips count as shown, and the main screen's tab is put back to the home tab before and after. */
    public TestBackend(String phone, boolean mainScreen) {
        this.phone = phone;
        this.mainScreen = mainScreen;
    }

    @Override
    protected void before() throws Exception {
        server = start();
        if (phone != null) {
            login(server, phone);
        }
        if (mainScreen) {
            PosDataStore.markPrivacyTipsShown();
            MainActivity.resetState();
        }
    }

    @Override
    protected void after() {
        // 本测试未完成的请求随测试结束 (如进程结束): 取消, 等已发出的结束, 回调在本测试里运行, 不在下一个测试里报网络失败
        try {
            Field f = cn.quavedex.dxs.network.NetworkManager.class.getDeclaredField("okHttpClient");
            f.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) f.get(cn.quavedex.dxs.network.NetworkManager.getInstance())).dispatcher();
            calls.cancelAll();
            server.stop();
            for (int i = 0; i < 50 && calls.runningCallsCount() > 0; i++) {
                Thread.sleep(20);
                calls.cancelAll();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        if (mainScreen) {
            // 底部标签是进程内的静态状态: 回到首页
            MainActivity.resetState();
        }
    }

    /**
     * Starts the replacement (the caller stops it) and points the app at it; the network singletons are made anew for it,
     * and the login and message status kept in memory by an earlier test are dropped (as in a new process; the stored prefs are per test).
     */
    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        server.installTrust();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("posData", Context.MODE_PRIVATE).edit()
                .putString("envServer", server.serverSetting()).putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        ServerConfig.loadEnvironmentConfig(app);
        reset(cn.quavedex.dxs.network.NetworkManager.class);
        reset(cn.quavedex.dxs.net.ApiManager.class);
        DxsApplication.setLoginInfo(null);
        // 消息状态也是进程内的单例: 新进程从本测试的 (空) 存储读起
        cn.quavedex.dxs.util.MessageStatusManager.INSTANCE.setStatus(null);
        return server;
    }

    private static void reset(Class<?> type) throws Exception {
        Field f = type.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Stores a login of the user with this phone (added if new) on a session the server knows, with his first shop; returns the token. */
    public static String login(BackendServer server, String phone) {
        BackendState.User user = server.state().userByPhone(phone);
        if (user == null) {
            user = server.state().addUser(phone);
        }
        LoginInfoBean info = new LoginInfoBean();
        info.setToken(server.state().newSession(user));
        info.setPhoneNum(phone);
        info.setId(user.id);
        info.setNickname(user.nickname);
        info.setIsBindWechat(1);
        List<BackendState.Hotel> hotels = server.state().hotelsOf(user);
        if (!hotels.isEmpty()) {
            info.setHotelId(hotels.get(0).hotelId);
            info.setHotelName(hotels.get(0).hotelName);
            info.setIsBindHotel(1);
        }
        LoginSession.saveLoginInfoBean(RuntimeEnvironment.getApplication(), info);
        return info.getToken();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** The view showing this text under v, as a user sees it; null when none does. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
