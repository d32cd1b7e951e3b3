package com.meituan.android.common.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.cache.ICacheHandler;
import com.meituan.android.common.statistics.cache.LocalCacheHandler;
import com.meituan.android.common.statistics.channel.SearchHelper;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/** 埋点: 页面的 PV、点击与事件经 Statistics.getChannel() 写入本地事件库, 可读回。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsChannelTest {

    @Before
    public void forgetEarlierSetUp() throws Exception {
        // 同一 JVM 里先跑的测试可能已用别的 Application 初始化过埋点, 并留下等着其页面 PV 的点击: 复位后由本测试初始化。
        Field initialized = Statistics.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        SearchHelper.getInstance().getCacheEventList().clear();
    }

    @Test
    public void pageViewClickAndEventAreStoredInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Statistics.setDefaultChannelName("eco");
        Statistics.initStatistics(app, new Env());
        assertTrue(Statistics.isInitialized());

        // 与 PageStats 相同的写法: 页面键为页面名, 点击先于页面 PV 到达。
        HashMap<String, Object> labs = new HashMap<>();
        labs.put("hotel_id", 7);
        Statistics.getChannel().writeModelClick("c_orders", "b_order_click", new HashMap<>(labs), "c_orders");
        Statistics.getChannel().writePageView("c_orders", "c_orders", new HashMap<>(labs));
        EventInfo info = new EventInfo();
        info.nm = EventName.MGE;
        info.val_cid = "c_orders";
        info.val_bid = "b_order_mge";
        info.val_lab = labs;
        Statistics.getChannel().writeEvent("c_orders", info);

        List<ICacheHandler.Event> events = waitForEvents(app, 3);
        assertEquals(3, events.size());
        JSONObject pv = new JSONObject(events.get(0).evs);
        JSONObject click = new JSONObject(events.get(1).evs);
        JSONObject mge = new JSONObject(events.get(2).evs);
        // 页面未知时的点击被暂存, 在该页 PV 之后才写入, 并带上该页的请求标识。
        assertEquals("PV", pv.getString("nm"));
        assertEquals("c_orders", pv.getString("val_cid"));
        assertEquals(7, pv.getJSONObject("val_lab").getInt("hotel_id"));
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

    private static List<ICacheHandler.Event> waitForEvents(Application app, int count) throws InterruptedException {
        LocalCacheHandler store = new LocalCacheHandler(app);
        List<ICacheHandler.Event> events = store.queryEvents("eco");
        for (int i = 0; i < 100 && events.size() < count; i++) {
            Thread.sleep(50);
            events = store.queryEvents("eco");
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
