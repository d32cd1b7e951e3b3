package com.meituan.android.common.sniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;

import cn.quavedex.dxs.network.custom.interceptor.ResponseVerifyInterceptor;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Sniffer: ResponseVerifyInterceptor 把服务端答复失败的请求交给 Sniffer, 连同页面轨迹记入本地日志。 */
@RunWith(RobolectricTestRunner.class)
public class SnifferReportTest {
    private static final String FAILED = "{\"status\":false,\"code\":5,\"msg\":\"no shop\"}";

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

        // 应用的拦截器之后由本地答复代替服务器
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ResponseVerifyInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                                .code(200).message("OK")
                                .body(ResponseBody.create(MediaType.parse("application/json"), FAILED)).build();
                    }
                }).build();
        Request request = new Request.Builder().url("https://localhost/dxs-api/orders")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try {
            client.newCall(request).execute();
            fail("a failed answer goes on as an error");
        } catch (IOException expected) {
        }

        String line = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sniffer")) {
            if (item.msg.startsWith("smell ")) {
                line = item.msg.substring("smell ".length());
            }
        }
        assertNotNull(line);
        JSONObject report = new JSONObject(line);
        assertEquals("dxs_server", report.getString("module"));
        assertEquals("method_/dxs-api/orders", report.getString("type"));
        assertEquals(FAILED, report.getString("log"));
        assertEquals("hotel-5", report.getString("userId"));
        JSONObject assist = new JSONObject(report.getString("assist"));
        assertTrue(assist.getString("track").contains("pv#" + Activity.class.getName()));
    }
}
