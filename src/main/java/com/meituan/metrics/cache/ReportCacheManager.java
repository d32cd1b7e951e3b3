/*
 * Collects metric records waiting to be reported into an in-memory queue and, when the remote
 * config turns limiting on, caps how many get through per day overall and per page. cacheRecord
 * chooses the path: without limiting a record goes straight to enqueue; with limiting it passes
 * offerWithLimit, which counts against the daily total, and a named page is also counted against
 * its own cap, falling back to reportInNormalRange once a cap is reached. Each queued record is
 * also handed to the MetricsManager interceptors, and drainRecords hands the queue's contents to
 * the caller. The per-page map is persisted through PageReportCountDao and the daily total in
 * SharedPreferences as "stamp:count"; both are loaded at init or on foreground and saved when an
 * activity stops, inside executeSerial tasks. Crash records are passed through to CrashCacheDao.
 */
package com.meituan.metrics.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.cache.db.CacheDatabase;
import com.meituan.metrics.cache.db.CrashCacheDao;
import com.meituan.metrics.cache.db.PageReportCountDao;
import com.meituan.metrics.config.MetricsRemoteConfig;
import com.meituan.metrics.crash.CrashRecord;
import com.meituan.metrics.lifecycle.ActivityLifecycleMonitor;
import com.meituan.metrics.lifecycle.ForegroundListener;
import com.meituan.metrics.lifecycle.LifecycleListener;
import com.meituan.metrics.model.MetricModel;
import com.meituan.metrics.util.DateUtil;
import com.meituan.metrics.util.thread.SafeRunnable;
import com.meituan.metrics.util.thread.ThreadManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 所有待上报的数据统一放在这里
 */
public class ReportCacheManager implements ForegroundListener, LifecycleListener {

    /**
     * Daily cap on counted records. While it is Integer.MAX_VALUE, offerWithLimit enqueues without
     * counting, and setDayLimit only overwrites it with a positive value, so a config dayLimit of
     * 0 keeps the previous value.
     */
    private int dayLimit = Integer.MAX_VALUE; // 默认最大
    /**
     * Records counted per page description for the current day; replaced as a whole when loaded
     * from the database, and written back only when non-empty.
     */
    private HashMap<String, Integer> pageReportCounts = new HashMap<>();
    /**
     * Records accepted under dayLimit today; restored from the "daylimit" preferences only when
     * the saved stamp matches today's, and increased only by offerWithLimit.
     */
    private int dailyReportCount = 0;
    /**
     * Set by setRemoteConfig; while false, cacheRecord skips every limit and the lifecycle
     * callbacks neither load nor save counts.
     */
    boolean limitEnabled = false;

    // 待上报记录
    private BlockingQueue<MetricModel> pendingRecords = new LinkedBlockingQueue<>();

    private static volatile ReportCacheManager instance;

    private MetricsRemoteConfig remoteConfig;

    /**
     * Lazily creates the shared instance with double-checked locking on the volatile field, so
     * concurrent first callers get the same object.
     */
    public static ReportCacheManager getInstance() {
        if (instance == null) {
            synchronized (ReportCacheManager.class) {
                if (instance == null) {
                    instance = new ReportCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers for activity and foreground events so counts can be saved when an activity stops
     * and reloaded when the app returns to the foreground.
     */
    public ReportCacheManager() {
        ActivityLifecycleMonitor.getInstance().addListener(this);
        ActivityLifecycleMonitor.getInstance().addForegroundListener(this);
    }

    /**
     * Reloads today's page counts and the daily total in a serial task; used by onForeground when
     * the map is empty.
     */
    private void loadPageCounts() {
        ThreadManager.getInstance().executeSerial(new SafeRunnable() {
            @Override
            public void execute() {
                pageReportCounts = PageReportCountDao.getPageReportCounts();
                restoreDailyCount();
            }
        });
    }

    /**
     * Stores the daily total as "<dateStamp>:<count>" so restoreDailyCount can tell whether it
     * belongs to today; skipped when MetricsManager has no context yet.
     */
    private void saveDailyCount() {
        MetricsManager manager = MetricsManager.getInstance();
        Context c = manager.getContext();
        if (c == null) {
            return;
        }
        SharedPreferences sp = c.getSharedPreferences("daylimit", Context.MODE_PRIVATE);
        long stamp = DateUtil.getDateStamp();
        sp.edit().putString("reportcount", stamp + ":" + dailyReportCount).commit();
    }

    /**
     * Activity 停止时，把当前的分页上报计数保存到数据库，并保存当天的上报总数
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (!limitEnabled) {
            return;
        }
        // An empty map means nothing was counted per page, so neither the page counts nor the
        // daily total are written.
        if (pageReportCounts == null || pageReportCounts.size() == 0) {
            return;
        }
        // The page map goes to the database and the daily total to SharedPreferences in the same
        // queued task, in that order.
        ThreadManager.getInstance().executeSerial(new SafeRunnable() {
            @Override
            public void execute() {
                PageReportCountDao.savePageReportCounts(pageReportCounts);
                saveDailyCount();
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }



    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {
        // 如果开关关闭，不做任何处理
        if (!limitEnabled) {
            return;
        }
        // Only an empty map triggers a reload, so counts gathered in memory during this process
        // are not replaced by the stored copy.
        if (pageReportCounts == null || pageReportCounts.size() == 0) {
            loadPageCounts();
        }
    }

    private void clearPageCounts() {
        pageReportCounts.clear();
    }

    /**
     * 初始化数据库，加载当天的分页上报计数，并清理过期的计数记录
     */
    public void init(Context context) {
        // The database helper must exist before the queued task below queries it through
        // PageReportCountDao.
        CacheDatabase.getInstance().init(context);

        ThreadManager.getInstance().executeSerial(new SafeRunnable() {
            @Override
            public void execute() {
                pageReportCounts = PageReportCountDao.getPageReportCounts();
                restoreDailyCount();
                // Runs after the load, so rows from earlier dates are removed only once today's
                // row has been read.
                PageReportCountDao.deleteStalePageReportCounts();
            }
        });
    }

    /**
     * Reads the saved "<stamp>:<count>" string. If it contains today's stamp, the text after the
     * first colon becomes dailyReportCount, so a saved value ending in ":37" gives 37; otherwise
     * the stale entry is removed and the in-memory count is left as it is.
     */
    private void restoreDailyCount() {
        MetricsManager manager = MetricsManager.getInstance();
        Context c = manager.getContext();
        if (c == null) {
            return;
        }
        SharedPreferences sp = c.getSharedPreferences("daylimit", Context.MODE_PRIVATE);
        String saved = sp.getString("reportcount", "");
        if (!TextUtils.isEmpty(saved)) {

            long stamp = DateUtil.getDateStamp();

            if (saved.contains("" + stamp)) {
                try {
                    String substring = saved.substring(saved.indexOf(":") + 1);
                    // A parse failure is swallowed and leaves dailyReportCount unchanged.
                    dailyReportCount = Integer.parseInt(substring);
                } catch (Exception e) {
                }
            } else {
                sp.edit().remove("reportcount").commit();
            }
        }
    }

    /**
     * Limiting is on when either dayLimit or dayLimitPerPage is non-zero, and a null config turns
     * it off. With dayLimitPerPage 3 and dayLimit 0, limiting is on but setDayLimit ignores the 0,
     * so the daily cap keeps its earlier value.
     */
    public void setRemoteConfig(MetricsRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
        // 如果下发的限制个数为0：表示不限制，即来多少报多少，不根据正常分段过滤
        if (remoteConfig == null || (remoteConfig.dayLimitPerPage == 0 && remoteConfig.dayLimit == 0)) {
            limitEnabled = false;
        } else {
            limitEnabled = true;
            setDayLimit(remoteConfig.dayLimit);

        }
    }

    /**
     * Used when a page is over its cap or the daily limit refused the record. The record is
     * enqueued only if some configured range returns 0 for its name and value, the first such
     * range ending the search; otherwise it is dropped.
     */
    private void reportInNormalRange(MetricModel model) {

        // 页面达到上限后，只上报处于正常范围内的数据
        String type = model.getName();

        if (TextUtils.isEmpty(type)) {
            return;
        }
        List<MetricsRemoteConfig.NormalRanges> normalRanges = remoteConfig.normalRanges;
        for (MetricsRemoteConfig.NormalRanges normalRanges1 : normalRanges) {
            int range = normalRanges1.getRange(type, model.getValue());
            if (range == 0) {
                enqueue(model);
                return;
            }
        }


    }

    /**
     * Zero or negative values leave the current limit in place.
     */
    public void setDayLimit(int dayLimit) {
        if (dayLimit > 0) {
            this.dayLimit = dayLimit;
        }
    }

    /**
     * Entry point for new metrics. Null or unreportable models are dropped, and the rest follow
     * the path chosen by limitEnabled, the page description and the per-page config.
     */
    public void cacheRecord(MetricModel metricModel) {
        if (metricModel == null || !metricModel.isReportable()) {
            return;
        }

        if (!limitEnabled) {
            // 没限制，直接报
            enqueue(metricModel);
            return;
        }

        // The model's description serves as the page key; an empty one becomes "default", which is
        // counted only against the daily total.
        String page = metricModel.getDescription();
        if (TextUtils.isEmpty(page)) {
            page = "default";
        }

        // 没有页面标识的数据，不受分页限制个数
        if (TextUtils.equals(page, "default")) {
            offerWithLimit(metricModel);
            return;
        }

        if (remoteConfig == null || remoteConfig.dayLimitPerPage == 0) {
            // 页面数据不限制个数，每天限制总上报个数
            offerWithLimit(metricModel);
            return;
        }


        List<MetricsRemoteConfig.NormalRanges> normalRanges = remoteConfig.normalRanges;
        // Without ranges there is no fallback filter, so the per-page cap is not applied and only
        // the daily total limits the record.
        if (normalRanges == null || normalRanges.isEmpty()) {
            offerWithLimit(metricModel);
            return;
        }
        // 对每个页面的数据做分页限制
        if (pageReportCounts.containsKey(page)) {
            Integer integer = pageReportCounts.get(page);
            int size = integer;
            // The page count rises only when the daily limit accepts the record. With
            // dayLimitPerPage 5, stored counts 0 through 4 still pass, so a page gets five counted
            // records; from count 5 on, only in-range records are enqueued.
            if (size >= remoteConfig.dayLimitPerPage) {
                reportInNormalRange(metricModel);
                return;
            } else {
                if (offerWithLimit(metricModel)) {
                    pageReportCounts.put(page, size + 1);

                } else {
                    // 入队失败，还是用正常值范围上报
                    reportInNormalRange(metricModel);
                }
                return;
            }
        } else {

            // First record for a page today: if accepted, the page starts at 1; otherwise only an
            // in-range value gets through.
            if (offerWithLimit(metricModel)) {
                pageReportCounts.put(page, 1);
            } else {
                reportInNormalRange(metricModel);
            }
        }
    }

    /**
     * Returns whether the record was queued. When dayLimit is neither 0 nor MAX_VALUE,
     * dailyReportCount counts accepted records: with dayLimit 100, counts 0 to 99 are accepted and
     * the 101st record returns false.
     */
    private boolean offerWithLimit(MetricModel model) {
        // 等于0就是不限制，直接进入队列
        if (dayLimit == 0 || dayLimit == Integer.MAX_VALUE) {
            return enqueue(model);
        }
        if (dailyReportCount < dayLimit) {
            boolean enqueue = enqueue(model);

            if (enqueue) {
                // 一条入队了，那么就加1个每日入队数据
                dailyReportCount += 1;
            }
            return enqueue;
        }
        return false;
    }

    /**
     * LinkedBlockingQueue.offer fails only at capacity; interceptors are notified only for records
     * actually queued.
     */
    private boolean enqueue(MetricModel model) {
        boolean offer = pendingRecords.offer(model);

        if (offer) {
            report(model);
        }
        return offer;
    }

    /**
     * Interceptors see each record when it is queued, before any drain.
     */
    private void report(MetricModel model) {
        MetricsManager.getInstance().getInterceptors().onMetricRecorded(model);
    }

    /**
     * Moves the queued records into the caller's collection and removes them from the queue.
     */
    public void drainRecords(Collection<? super MetricModel> result) {
        pendingRecords.drainTo(result);
    }

    public void saveCrash(CrashRecord record) {
        CrashCacheDao.insertCrash(record);
    }

    public List<CrashRecord> getCrashes() {
        // Returns at most the configured crash query limit, newest first, as ordered by
        // CrashCacheDao.
        return CrashCacheDao.getCrashes(MetricsManager.getInstance().getConfig().getCrashQueryLimit());
    }

    public void deleteCrashes(String[] guids) {
        // A null array is ignored rather than passed on to the delete.
        if (guids != null) {
            CrashCacheDao.deleteCrashesByGuid(guids);
        }
    }
}
