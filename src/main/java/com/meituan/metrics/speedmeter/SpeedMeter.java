/*
 * Measures elapsed times from a start timestamp to named marks, and reports them as
 * SpeedMeterEvent records through ReportCacheManager. Factories fix the meter type and name:
 * startup uses the app start time, and activities and fragments use their class name as a page
 * name. Each mark stores time since start under its node name, and the last recorded one becomes
 * the "total". A meter stops accepting work after cancel or report, and report checks the remote
 * config switch for its type before caching anything.
 */
package com.meituan.metrics.speedmeter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.config.MetricsConfigManager;
import com.meituan.metrics.config.MetricsRemoteConfig;
import com.meituan.metrics.util.DateUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 测速器
 * 支持统计总耗时，各个阶段的自定义耗时
 */

public class SpeedMeter {
    private final int meterType;    // 测速类型：1 启动，2 页面，3 自定义
    private final long startTime; // 开始时间戳
    /**
     * Keyed by node name, so marking the same node again overwrites the earlier time.
     */
    private final Map<String, Long> marks = new ConcurrentHashMap<String, Long>(10);
    /**
     * Elapsed time of the most recent recorded mark. It is reported as "total" and stays 0 if
     * nothing was marked.
     */
    private long lastDuration;
    /**
     * Set by cancel and by report, and is never cleared, so a meter reports at most once.
     */
    private boolean finished;
    private final String taskId;

    /**
     * 采集启动时间
     *
     * @return 采集器实例
     */
    public static SpeedMeter ofAppStartup() {
        return new SpeedMeter(1, null, DateUtil.startupTime());
    }

    public static SpeedMeter ofActivity(Activity activity) {
        return forObject(activity);
    }

    public static SpeedMeter ofFragment(Fragment fragment) {
        return forObject(fragment);
    }

    public static SpeedMeter ofFragment(android.app.Fragment fragment) {
        return forObject(fragment);
    }


    public static SpeedMeter ofPage(String pageName) {
        return new SpeedMeter(2, pageName);
    }

    /**
     * 以指定事件创建一个测速器
     *
     * @param timestamp 开始事件的时间戳
     * @return 测速器
     */
    public static SpeedMeter ofPage(String pageName, long timestamp) {
        return new SpeedMeter(2, pageName, timestamp);
    }

    public static SpeedMeter ofFragment(android.app.Fragment fragment, long timestamp) {
        return new SpeedMeter(2, fragment.getClass().getName(), timestamp);
    }

    public static SpeedMeter ofFragment(Fragment fragment, long timestamp) {
        return new SpeedMeter(2, fragment.getClass().getName(), timestamp);
    }

    public static SpeedMeter ofActivity(Activity activity, long timestamp) {
        return new SpeedMeter(2, activity.getClass().getName(), timestamp);
    }

    public static SpeedMeter ofCustom(String metricTaskId) {
        return new SpeedMeter(3, metricTaskId);
    }

    public static SpeedMeter ofCustom(String metricTaskId, long timestamp) {
        return new SpeedMeter(3, metricTaskId, timestamp);
    }

    private SpeedMeter(int meterType, String taskId) {
        this(meterType, taskId, DateUtil.currentTime());
    }


    SpeedMeter(int meterType, String taskId, long startTime) {
        this.meterType = meterType;
        this.startTime = startTime;
        this.taskId = taskId;
        // Startup meters may have a null name. Page and custom meters need a non-empty one.
        if (meterType != 1 &&
                TextUtils.isEmpty(taskId)) {
            throw new IllegalArgumentException("meterTaskId不能为空，页面和自定义测速必须指定名称");
        }
    }

    private static SpeedMeter forObject(Object obj) {
        return ofPage(obj.getClass().getName());
    }

    public SpeedMeter mark(String node) {
        // A start time of 0 or less turns marks into no-ops.
        if (!finished && startTime > 0) {
            recordTime(node, DateUtil.currentTime() - startTime);
        }
        return this;
    }

    public SpeedMeter mark(String node, long end) {
        if (!finished && startTime > 0) {
            long duration = DateUtil.currentTime() - startTime;
            // Records only when the elapsed time is below the given bound, e.g. 1200 ms elapsed
            // with end 1000 records nothing. An out-of-range mark does not cancel the meter.
            if (duration < end) {
                recordTime(node, duration);
            }
        }
        return this;
    }

    public void cancel() {
        finished = true;
    }

    public void report() {
        if (finished) {
            return;
        }

        // Marked finished before the config checks, so a disabled or missing config still ends the
        // meter.
        finished = true;
        MetricsRemoteConfig config = MetricsConfigManager.getInstance().getConfig();
        if (config ==  null) {
            return;
        }
        if (meterType == 2) {
            if (!config.isLoadPageEnable()) {
                return;
            }
        } else if (meterType == 3) {
            if (!config.isLoadCustom()) {
                return;
            }
        } else if (meterType == 1) {
            if (!config.isAppStartupTimerEnabled()) {
                return;
            }
        }

        if (startTime > 0) {
            ReportCacheManager cacheManager = ReportCacheManager.getInstance();
            // With start 1000, a mark "a" at 1300 and a mark "b" at 1500, this caches total=500,
            // a=300 and b=500.
            cacheManager.cacheRecord(
                    new SpeedMeterEvent("total",
                            lastDuration, meterType, taskId));

            // ConcurrentHashMap iteration order is unspecified, so mark events are not cached in
            // mark order.
            Iterator<String> iterator = marks.keySet().iterator();
            while (iterator.hasNext()) {
                String national = iterator.next();
                cacheManager.cacheRecord(
                        new SpeedMeterEvent(national, marks.get(national), meterType, taskId));
            }
        }
    }

    private void recordTime(String node, long takeTime) {
        // A negative elapsed time, i.e. a start timestamp later than now, cancels the whole meter
        // instead of recording.
        if (takeTime < 0) {
            cancel();
            return;
        }
        marks.put(node, takeTime);
        lastDuration = takeTime;
    }

}
