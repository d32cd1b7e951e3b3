package cn.quavedex.dxs.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.DefaultJsCallFilter;
import com.dianping.titans.js.jshandler.JsHandlerHost;
import com.dianping.titansadapter.TitansBootstrap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 网页桥: 页面的 js://_ 调用到达注册的 handler, 回答回到页面。 */
@RunWith(RobolectricTestRunner.class)
public class KnbBridgeTest {
    private final List<String> pageScripts = new ArrayList<>();
    private final Map<String, JsHandlerHost> handlers = new HashMap<>();
    private JsHost host;

    @Before
    public void setUp() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 页面一侧: 记下在页面执行的脚本, 按 action 名分发页面事件
        host = (JsHost) Proxy.newProxyInstance(JsHost.class.getClassLoader(), new Class[]{JsHost.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                switch (method.getName()) {
                    case "loadUrl":
                        pageScripts.add((String) args[0]);
                        return null;
                    case "getActivity":
                    case "getContext":
                        return activity;
                    case "addJsHandler":
                        handlers.put((String) args[0], (JsHandlerHost) args[1]);
                        return null;
                    case "dispatchJsAction":
                        JSONObject obj = (JSONObject) args[0];
                        obj.put("status", "action");
                        JsHandlerHost h = handlers.get(obj.optString("action"));
                        if (h != null) {
                            h.jsCallback(obj);
                        }
                        return null;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        return null;
                }
            }
        });
        TitansBootstrap.init(activity, "px_dxs", null);
    }

    private static String message(String method, String args, String callbackId) throws Exception {
        return "js://_?method=" + method + "&args=" + URLEncoder.encode(args, "UTF-8") + "&callbackId=" + callbackId;
    }

    private JsHandlerHost call(String method, String args, String callbackId) throws Exception {
        JsHandlerHost handler = JsHandlerFactory.createJsHandler(host, message(method, args, callbackId));
        if (handler != null) {
            handler.setJsHandlerVerifyStrategy(new DefaultJsCallFilter());
            handler.doExec();
        }
        return handler;
    }

    @Test
    public void subscribeCallReachesItsHandlerAndAnswersThePage() throws Exception {
        JsHandlerHost handler = call("subscribe", "{\"action\":\"titleClick\"}", "7");

        assertSame(handler, handlers.get("titleClick"));
        assertEquals(1, pageScripts.size());
        assertTrue(pageScripts.get(0), pageScripts.get(0).startsWith("javascript:"));
        assertTrue(pageScripts.get(0), pageScripts.get(0).contains("('7',{\"status\":\"success\"})"));

        // 之后的页面事件经订阅的 handler 回到页面
        host.sendAction("titleClick");
        host.dispatchJsAction(new JSONObject().put("action", "titleClick"));
        assertEquals(2, pageScripts.size());
        assertTrue(pageScripts.get(1), pageScripts.get(1).contains("\"status\":\"action\""));
    }

    @Test
    public void adapterCallsAreRefusedWithoutAnAdapterAndUnknownMethodsFindNoHandler() throws Exception {
        // 没有适配器时 share 不被支持: 过滤器拒绝, 页面收到 fail
        call("share", "{\"title\":\"t\"}", "8");
        assertEquals(1, pageScripts.size());
        assertTrue(pageScripts.get(0), pageScripts.get(0).contains("\"status\":\"fail\""));

        assertNull(JsHandlerFactory.createJsHandler(host, message("noSuchMethod", "{}", "9")));
        assertNull(JsHandlerFactory.createJsHandler(host, "http://example.invalid/?method=share"));
    }

    @Test
    public void callsTheAppDoesNotServeAreAnsweredAsFailedByItsAdapter() throws Exception {
        // 与 DxsApplication.initKnb 一样以 DxsJsHandler 为适配器
        TitansBootstrap.init(host.getContext(), "px_dxs", new DxsJsHandler());
        call("pay", "{\"tradeno\":\"1\"}", "10");

        assertEquals(1, pageScripts.size());
        String answer = pageScripts.get(0);
        assertTrue(answer, answer.contains("('10',") && answer.contains("\"status\":\"fail\"") && answer.contains("\"errorMsg\":\"not supported\""));
    }

    @Test
    public void shareImageAndLocationAreAnsweredAsFailedToo() throws Exception {
        // 页面的 shareImage 与 getLocation 不再等不到回答
        TitansBootstrap.init(host.getContext(), "px_dxs", new DxsJsHandler());
        call("shareImage", "{}", "11");
        call("getLocation", "{}", "12");

        assertEquals(2, pageScripts.size());
        assertTrue(pageScripts.get(0), pageScripts.get(0).contains("('11',") && pageScripts.get(0).contains("\"errorMsg\":\"not supported\""));
        assertTrue(pageScripts.get(1), pageScripts.get(1).contains("('12',") && pageScripts.get(1).contains("\"errorMsg\":\"not supported\""));
    }
}
