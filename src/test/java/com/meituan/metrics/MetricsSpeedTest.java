package com.meituan.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.model.MetricModel;
import com.meituan.metrics.speedmeter.SpeedMeterEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.quavedex.dxs.platform.metrics.PageMetrics;

/** 启动测速 (MetricsSetup 的调用) 与页面测速 (PageMetrics) 记录到 Metrics 的待报队列。 */
@RunWith(RobolectricTestRunner.class)
public class MetricsSpeedTest {

    @Before
    public void initMetrics() throws Exception {
        // 同一 JVM 里先跑的测试可能已启动过 Metrics 并报过启动测速: 换一个新的 MetricsManager, 清空待报队列。
        Field instance = MetricsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // 启动时间可能是先跑的测试记下的 (Robolectric 每个测试的时钟从头走): 时钟先拨过它
        long behind = com.meituan.metrics.util.DateUtil.startupTime() - com.meituan.metrics.util.DateUtil.currentTime();
        if (behind > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
        }
        Application app = RuntimeEnvironment.getApplication();
        // 与 MetricsSetup.init 相同: 先关调试日志, 再以应用的 MetricsConfig 子类初始化。
        MetricsManager.getInstance().setDebugEnabled(false);
        MetricsManager.getInstance().init(app, new MetricsConfig() {
            @Override public String getAppName() {
                return "px_dxs";
            }

            @Override public String getChannel() {
                return "PX";
            }

            @Override public String getToken() {
                return "YOUR_METRICS_KEY";
            }

            @Override public String getUserId() {
                return "";
            }
        });
        drainSpeedEvents();
    }

    @Test
    public void startupTraceMarksAndTotalAreRecorded() {
        // MetricsSetup.startTrace(page, false) / (page, true)
        MetricsManager.getInstance().startPageSpeed("app_create");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        MetricsManager.getInstance().startPageSpeed("splash_create");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        MetricsManager.getInstance().startPageSpeed("window_focus").stopSpeedMeter();

        Map<String, Double> startup = new HashMap<>();
        for (SpeedMeterEvent event : drainSpeedEvents()) {
            if (event.getMeterType() == 1) {
                startup.put(event.getNode(), event.getValue());
            }
        }
        assertEquals(4, startup.size());
        assertTrue(startup.get("splash_create") - startup.get("app_create") >= 150);
        assertTrue(startup.get("window_focus") - startup.get("splash_create") >= 150);
        assertEquals(startup.get("window_focus"), startup.get("total"));
    }

    @Test
    public void pageSpeedIsRecordedOnFirstDrawOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageMetrics pageMetrics = new PageMetrics(activity);
        pageMetrics.bindSpeedMeter();
        View container = pageMetrics.attachView(new View(activity));
        assertNotNull(container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        container.draw(canvas);
        container.draw(canvas);

        List<SpeedMeterEvent> page = new ArrayList<>();
        for (SpeedMeterEvent event : drainSpeedEvents()) {
            if (event.getMeterType() == 2) {
                page.add(event);
            }
        }
        assertEquals(2, page.size());
        for (SpeedMeterEvent event : page) {
            assertEquals(Activity.class.getName(), event.getDescription());
            assertTrue(event.getValue() >= 80);
        }
    }

    private static List<SpeedMeterEvent> drainSpeedEvents() {
        List<MetricModel> records = new ArrayList<>();
        ReportCacheManager.getInstance().drainRecords(records);
        List<SpeedMeterEvent> events = new ArrayList<>();
        for (MetricModel model : records) {
            if (model instanceof SpeedMeterEvent) {
                events.add((SpeedMeterEvent) model);
            }
        }
        return events;
    }
}
