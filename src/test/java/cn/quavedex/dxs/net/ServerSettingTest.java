package cn.quavedex.dxs.net;

import static org.junit.Assert.assertEquals;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.common.ServerConfig;

/**
 * The server setting read at start: without one saved by EnvironmentActivity (StartPathTest saves one there)
 * the app talks to its online host.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    @Before
    public void freshStart() {
        ServerConfig.environmentConfig = null;
    }

    @Test
    public void withoutASavedServerTheOnlineHostStays() {
        ServerConfig.loadEnvironmentConfig(RuntimeEnvironment.getApplication());

        assertEquals("https://" + ServerConfig.BOSS_HOST, ServerConfig.getBaseUrlIfSet());
        assertEquals(ServerConfig.EnvType.ENV_ONLINE, ServerConfig.environmentConfig.getEnvType());
    }
}
