package com.meituan.android.common.sniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

/** Sniffer: 请求校验失败时的上报 (ResponseVerifyInterceptor.reportError 的调用) 连同页面轨迹记入本地日志。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnifferReportTest {

    @Before
    public void forgetEarlierSetUp() throws Exception {
        // 同一 JVM 里先跑的测试可能已用别的 Application 初始化过 Sniffer: 复位后由本测试初始化。
        Field context = Sniffer.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
    }

    @Test
    public void failedRequestIsLoggedWithPageTrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Sniffer.init(app, new IEnvGetter() {
            @Override
            public String getCityId() {
                return "10";
            }

            @Override
            public String getUserId() {
                return "hotel-5";
            }
        });
        Robolectric.buildActivity(Activity.class).setup();

        Sniffer.smell("dxs", "dxs_server", "verify_error", "not json", "/api/v1/orders");

        String line = null;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("sniffer");
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.startsWith("smell ")) {
                line = item.msg.substring("smell ".length());
            }
        }
        JSONObject report = new JSONObject(line);
        assertEquals("dxs_server", report.getString("module"));
        assertEquals("verify_error", report.getString("type"));
        assertEquals("/api/v1/orders", report.getString("log"));
        assertEquals("hotel-5", report.getString("userId"));
        JSONObject assist = new JSONObject(report.getString("assist"));
        assertTrue(assist.getString("track").contains("pv#" + Activity.class.getName()));
    }
}
