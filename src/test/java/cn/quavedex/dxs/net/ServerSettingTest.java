package cn.quavedex.dxs.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.quavedex.dxs.common.ServerConfig;

/**
 * The server setting that EnvironmentActivity saves (envServer / envType / envChannel in posData) is
 * what the app's base URL is built from after a start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSettingTest {

    @Before
    public void freshStart() {
        ServerConfig.environmentConfig = null;
    }

    @Test
    public void savedServerIsReadBackAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("posData", 0).edit()
                .putString("envServer", "localhost:8443/").putInt("envType", ServerConfig.EnvType.ENV_LOCAL)
                .putInt("envChannel", 2).commit();

        ServerConfig.loadEnvironmentConfig(app);

        assertEquals("https://localhost:8443/", ServerConfig.getBaseUrlIfSet());
        assertEquals(ServerConfig.EnvType.ENV_LOCAL, ServerConfig.environmentConfig.getEnvType());
        assertEquals(2, ServerConfig.environmentConfig.getChannel());
    }

    @Test
    public void withoutASavedServerTheOnlineHostStays() {
        ServerConfig.loadEnvironmentConfig(RuntimeEnvironment.getApplication());

        assertEquals("https://" + ServerConfig.BOSS_HOST, ServerConfig.getBaseUrlIfSet());
        assertEquals(ServerConfig.EnvType.ENV_ONLINE, ServerConfig.environmentConfig.getEnvType());
    }
}
