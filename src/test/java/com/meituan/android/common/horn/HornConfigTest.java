package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.garbetra.log.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.util.CacheManager;

/** 远程配置: 在 Horn 里设下的 device_model_list 配置到达 DxsApplication 的回调, 按它的代码设好机型名单与 KNB 开关。 */
@RunWith(RobolectricTestRunner.class)
public class HornConfigTest {
    private static final String TYPE = "device_model_list";
    private DxsApplication app;

    @Before
    public void registerTheAppsCallback() throws Exception {
        app = (DxsApplication) RuntimeEnvironment.getApplication();
        // initAppOnce 每个进程只跑一次: 直接走应用自己的 initHorn
        Method initHorn = DxsApplication.class.getDeclaredMethod("initHorn");
        initHorn.setAccessible(true);
        initHorn.invoke(app);
    }

    @After
    public void dropTheConfig() {
        Horn.setLocalConfig(TYPE, null);
        shadowOf(Looper.getMainLooper()).idle();
        // 名单存在进程级的 CacheManager 里: 不留给别的测试
        CacheManager.getInstance().remove(CacheManager.BLACK_DEVICE_LIST_KEY);
        CacheManager.getInstance().getList().remove("ZZ-9");
    }

    @Test
    public void configSetInHornReachesTheAppsCallback() {
        assertFalse(app.isKnbWebViewUsed());

        Horn.setLocalConfig(TYPE, "{\"blackDeviceList\":[\"XY-1\"],\"x5Test\":[\"ZZ-9\"],"
                + "\"dxsKnbConfig\":{\"useKnbWebView\":true},\"tts_users\":[\"-1\"],\"default_tts\":1}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.isKnbWebViewUsed());
        List<String> blackList = CacheManager.getInstance().get(CacheManager.BLACK_DEVICE_LIST_KEY);
        assertEquals(Arrays.asList("XY-1"), blackList);
        assertTrue(CacheManager.getInstance().getList().contains("ZZ-9"));
        assertEquals("{\"blackDeviceList\":[\"XY-1\"],\"x5Test\":[\"ZZ-9\"],"
                + "\"dxsKnbConfig\":{\"useKnbWebView\":true},\"tts_users\":[\"-1\"],\"default_tts\":1}", Horn.accessCache(TYPE));

        // 缺少 dxsKnbConfig 的配置: 名单照存, KNB 开关保持原值
        Horn.setLocalConfig(TYPE, "{\"blackDeviceList\":[\"AB-2\"]}");
        shadowOf(Looper.getMainLooper()).idle();
        blackList = CacheManager.getInstance().get(CacheManager.BLACK_DEVICE_LIST_KEY);
        assertEquals(Arrays.asList("AB-2"), blackList);
        assertTrue(app.isKnbWebViewUsed());
    }

    /** logSwitch 里有登录的手机号: 应用的日志写进文件, 每行以写下的时间开头 */
    @Test
    public void logLinesWrittenToTheFileStartWithTheirTime() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginInfoBean login = new LoginInfoBean();
        login.setPhoneNum("13800000001");
        login.setToken("token");
        LoginSession.saveLoginInfoBean(app, login);
        Method initLog = DxsApplication.class.getDeclaredMethod("initLog");
        initLog.setAccessible(true);
        initLog.invoke(app);
        Horn.setLocalConfig(TYPE, "{\"logSwitch\":[\"13800000001\"]}");
        shadowOf(Looper.getMainLooper()).idle();

        Logger2.warn("HornConfigTest", "written");
        File log = new File(Environment.getExternalStorageDirectory(), "dxs/RuntimeLog/0_erp_dxs_log.txt");
        String text = "";
        for (int i = 0; i < 250 && !text.endsWith("written\n"); i++) {
            Thread.sleep(20);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        // 名单之外的号码: 写文件关掉
        Horn.setLocalConfig(TYPE, "{\"logSwitch\":[\"13900000000\"]}");
        shadowOf(Looper.getMainLooper()).idle();
        DxsApplication.setLoginInfo(null);
        assertTrue(text, text.matches("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3} \\| HornConfigTest : written\n)+"));
    }

    /** debug 带异常: 以 debug 级别连同异常交给日志打印机 */
    @Test
    public void debugWithAThrowableIsPrintedAtDebugLevel() {
        List<Object> printed = new ArrayList<>();
        Logger2.addPrinter((level, tag, content, extra) -> printed.addAll(Arrays.asList(level, extra)));
        IllegalStateException e = new IllegalStateException("boom");
        Logger2.debug(e);
        assertEquals(Arrays.<Object>asList(Logger2.LEVEL_DEBUG, e), printed);
    }
}
