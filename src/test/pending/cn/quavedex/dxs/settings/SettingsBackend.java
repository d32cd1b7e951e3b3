package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.BackendState;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.view.TitleBar;

/** The backend replacement on localhost for the settings tests: server setting pointed at it, a logged-in user. */
final class SettingsBackend {
    static final String PHONE = "13800000001";
    private static BackendServer server;

    private SettingsBackend() {
    }

    static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            server.installTrust();
        }
        return server;
    }

    static BackendState state() throws Exception {
        return server().state();
    }

    /** Points the app's server setting at the replacement (as EnvironmentActivity saves it) and logs the user of this phone in. */
    static String pointAndLogin(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("posData", 0).edit()
                .putString("envServer", server().serverSetting()).putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        ServerConfig.loadEnvironmentConfig(app);
        BackendState.User user = state().userByPhone(phone);
        if (user == null) {
            user = state().addUser(phone);
        }
        String token = state().newSession(user);
        LoginSession.saveToken(app, token);
        return token;
    }

    /** Runs the main looper (where the answers arrive) until the condition holds. */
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

    /** The app's title bar of a BaseBindingActivity screen. */
    static TitleBar titleBar(View root) {
        if (root instanceof TitleBar) {
            return (TitleBar) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TitleBar t = titleBar(((ViewGroup) root).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
