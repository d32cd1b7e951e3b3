package com.meituan.android.common.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.cache.ICacheHandler;
import com.meituan.android.common.statistics.cache.LocalCacheHandler;
import com.meituan.android.common.statistics.channel.SearchHelper;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;

import backend.BackendServer;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.SettingActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.platform.statistics.StatisticsSetup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** 埋点: 页面经 PageStats 记下的 PV、点击与事件由 Statistics.getChannel() 写入本地事件库, 可读回。 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsChannelTest {
    /** 本测试独有的页面名: 别的测试写下的页面与事件不会与它相混 */
    private static final String PAGE = "c_statistics_channel_test";

    @Before
    public void forgetEarlierSetUp() throws Exception {
        // 同一 JVM 里先跑的测试可能已用别的 Application 初始化过埋点, 留下页面、暂存的点击和未跑完的写入:
        // 等先前的写入跑完, 清掉暂存, 复位后由本测试初始化。
        drain(StatisticsHandler.getInstance());
        SearchHelper.getInstance().getCacheEventList().clear();
        PageInfoManager.getInstance().removePageInfo(PAGE);
        // 本测试读库用的 LocalCacheHandler 与埋点自己的同开一个库文件: 先建好库, 免得两者同时首次打开、建表时一方失败而丢掉那条事件。
        new LocalCacheHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Field initialized = Statistics.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    private static void drain(StatisticsHandler handler) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(2);
        Runnable countDown = new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        };
        handler.commit(countDown);
        handler.commitReport(countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void pageViewClickAndEventAreStoredInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Statistics.setDefaultChannelName("eco");
        Statistics.initStatistics(app, new Env());
        assertTrue(Statistics.isInitialized());

        // 页面的写法: 页面键为页面名, 点击先于页面 PV 到达。
        PageStats.logModelClick(PAGE, PAGE, "b_order_click");
        PageStats.logPageView(PAGE, PAGE);
        PageStats.logEvent(PAGE, PAGE, "b_order_mge");

        List<ICacheHandler.Event> events = waitForEvents(app, 3);
        assertEquals(3, events.size());
        JSONObject pv = new JSONObject(events.get(0).evs);
        JSONObject click = new JSONObject(events.get(1).evs);
        JSONObject mge = new JSONObject(events.get(2).evs);
        // 页面未知时的点击被暂存, 在该页 PV 之后才写入, 并带上该页的请求标识。
        assertEquals("PV", pv.getString("nm"));
        assertEquals(PAGE, pv.getString("val_cid"));
        assertEquals("2.17.5", pv.getJSONObject("val_lab").getString("AppVersion"));
        assertEquals("MC", click.getString("nm"));
        assertEquals("b_order_click", click.getString("val_bid"));
        assertEquals(pv.getString("req_id"), click.getString("req_id"));
        assertEquals("MGE", mge.getString("nm"));
        assertEquals("b_order_mge", mge.getString("val_bid"));
        assertEquals("eco", events.get(0).category);
        JSONObject env = new JSONObject(events.get(0).env);
        assertEquals("PX", env.getString("ch"));
        assertEquals("42", env.getString("uid"));
        // 经纬度从环境移入事件; 无快报配置时环境记 cnfver -1。
        assertEquals("39.9", pv.getString("lat"));
        assertTrue(!env.has("lat"));
        assertEquals("-1", env.getString("cnfver"));
    }

    @Test
    public void theFirstAutomaticPageViewOfAScreenCarriesItsCid() throws Exception {
        BackendServer server = TestBackend.start();
        TestBackend.login(server, TestBackend.OWNER);
        StatisticsSetup.init();
        // 设置页的 cid 是 c_qnkxbymh, 在 super.onResume() 之前设下
        Robolectric.buildActivity(SettingActivity.class).setup();

        List<ICacheHandler.Event> events = waitForEvents(RuntimeEnvironment.getApplication(), "c_qnkxbymh", 1);
        server.stop();
        assertEquals(1, events.size());
        assertEquals("PV", new JSONObject(events.get(0).evs).getString("nm"));
    }

    @Test
    public void aWebPageViewCarriesTheCidItIsHanded() throws Exception {
        BackendServer server = TestBackend.start();
        TestBackend.login(server, TestBackend.OWNER);
        StatisticsSetup.init();
        // 设置页的关于我们: 网页的 PV 带设置页给的 c_eco_5dbgiob5
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(cn.quavedex.dxs.R.id.ll_about).performClick();
        Robolectric.buildActivity(WebViewJSBridgeActivity.class, org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity()).setup();

        List<ICacheHandler.Event> events = waitForEvents(RuntimeEnvironment.getApplication(), "c_eco_5dbgiob5", 1);
        server.stop();
        assertEquals(1, events.size());
        assertEquals("PV", new JSONObject(events.get(0).evs).getString("nm"));
    }

    /** 本页的事件 (别的测试仍在跑的写入可能也落进同一个库) */
    private static List<ICacheHandler.Event> waitForEvents(Application app, int count) throws Exception {
        return waitForEvents(app, PAGE, count);
    }

    private static List<ICacheHandler.Event> waitForEvents(Application app, String cid, int count) throws Exception {
        LocalCacheHandler store = new LocalCacheHandler(app);
        List<ICacheHandler.Event> events = eventsOfPage(store, cid);
        for (int i = 0; i < 400 && events.size() < count; i++) {
            Thread.sleep(50);
            events = eventsOfPage(store, cid);
        }
        return events;
    }

    private static List<ICacheHandler.Event> eventsOfPage(LocalCacheHandler store, String cid) throws Exception {
        List<ICacheHandler.Event> events = new ArrayList<>();
        for (ICacheHandler.Event event : store.queryEvents("eco")) {
            if (cid.equals(new JSONObject(event.evs).optString("val_cid"))) {
                events.add(event);
            }
        }
        return events;
    }

    private static class Env implements IEnvironment {
        @Override public String getLoginType() { return null; }
        @Override public String getMno() { return null; }
        @Override public String getImsi() { return null; }
        @Override public String getPushId() { return null; }
        @Override public String getPs() { return null; }
        @Override public String getCh() { return "PX"; }
        @Override public String getLch() { return null; }
        @Override public String getSubcid() { return null; }
        @Override public String getUid() { return "42"; }
        @Override public String getLng() { return "116.4"; }
        @Override public String getLat() { return "39.9"; }
        @Override public String getAppName() { return "px_dxs"; }
        @Override public String getCityId() { return "1"; }
    }
}
