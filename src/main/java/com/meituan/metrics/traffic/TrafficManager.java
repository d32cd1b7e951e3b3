/*
 * Tracks network requests by integer id from start through headers and sizes to finish, then
 * passes each finished record to a background worker as message 1000 and to every registered
 * listener. A lazily created singleton owns the map of records, keyed by ids from a shared
 * counter. Callers must call onRequestStart first, because the other per-request callbacks
 * silently ignore unknown ids. When the config disables traffic monitoring at construction, no
 * worker thread starts, so snapshots return null and nothing is scheduled. Records at least thirty
 * minutes old are dropped by a cleanup task.
 */
package com.meituan.metrics.traffic;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class TrafficManager implements com.meituan.metrics.lifecycle.ForegroundListener {
    private static volatile TrafficManager instance;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is thirty minutes; it serves both as the record age
     * limit and as the cleanup delay.
     */
    private static final long TIMEOUT_MILLIS = 1000L * 60 * 30;
    private final ConcurrentHashMap<Integer, RequestRecord> requests;
    private final List<TrafficListener> listeners;
    /**
     * incrementAndGet makes the first id 1, and each later call adds one.
     */
    private final static AtomicInteger requestIdGenerator = new AtomicInteger(0);
    /**
     * Stays null when traffic is disabled at construction, so every use checks for null first.
     */
    private TrafficWorker handler;
    private Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            long now = com.meituan.metrics.util.DateUtil.now();
            ArrayList<Integer> timeoutKeys = new ArrayList<>();
            // Timed-out keys are gathered first and removed afterwards; the null check covers a
            // record removed by another thread between keySet and get.
            for (Integer key : requests.keySet()) {
                RequestRecord record = requests.get(key);
                if (record != null && now - record.startTime >= TIMEOUT_MILLIS) {
                    timeoutKeys.add(key);
                }
            }
            for (Integer timeoutKey : timeoutKeys) {
                requests.remove(timeoutKey);
            }
        }
    };

    private TrafficManager() {
        requests = new ConcurrentHashMap<>();
        listeners = new CopyOnWriteArrayList<>();
        // Returning here leaves handler null and skips the foreground listener, so later
        // scheduling calls do nothing.
        if (com.meituan.metrics.MetricsManager.getInstance().getConfig().isTrafficDisabled()) {
            // 关闭流量监控功能
            return;
        }
        HandlerThread handlerThread = new HandlerThread("metrics traffic processor");
        handlerThread.start();
        handler = new TrafficWorker(handlerThread.getLooper());
        com.meituan.metrics.lifecycle.ActivityLifecycleMonitor.getInstance().addForegroundListener(this);
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     */
    public static TrafficManager getInstance() {
        if (instance == null) {
            synchronized (TrafficManager.class) {
                if (instance == null) {
                    instance = new TrafficManager();
                }
            }
        }
        return instance;
    }

    @CheckResult
    @Nullable
    public com.meituan.metrics.util.TrafficSnapshot getTrafficSnapshot() {
        Handler worker = handler;
        if (worker != null) {
            return handler.getTrafficSnapshot();
        }
        return null;
    }

    public void scheduleTrafficReport() {
        if (handler != null) {
            // Each call sends message 1001 and posts one more delayed cleanup, without removing
            // any cleanup already pending.
            handler.obtainMessage(1001).sendToTarget();
            handler.postDelayed(cleanupTask, TIMEOUT_MILLIS);
        }
    }

    @Override
    public void onBackground() {
        // 进入后台时立即清理超时请求
        if (handler != null) {
            // Removes the pending delayed run so the cleanup happens now rather than a second time
            // later; returning to the foreground schedules it again.
            handler.removeCallbacks(cleanupTask);
            handler.post(cleanupTask);
        }
    }

    @Override
    public void onForeground() {
        scheduleTrafficReport();
    }

    int nextRequestId() {
        return requestIdGenerator.incrementAndGet();
    }

    void onRequestStart(int requestCode, String url) {
        requests.put(requestCode, new RequestRecord(url));
    }

    void onRequestSize(int requestCode, long requestSize) {
        RequestRecord record = requests.get(requestCode);
        if (record == null) {
            return;
        }
        // Negative sizes are clamped, so -1 is stored as 0.
        record.setRequestSize(Math.max(0, requestSize));
    }

    void onRequestHeaders(int requestCode, String method, Map<String, List<String>> requestHeaders) {
        RequestRecord record = requests.get(requestCode);
        if (record == null) {
            return;
        }
        record.setRequestHeaders(method, requestHeaders);
    }

    void onRequestFinished(int requestCode) {
        RequestRecord record = requests.get(requestCode);
        if (record == null) {
            return;
        }
        // The record leaves the map before the disabled check, so finished requests are removed
        // even if monitoring was turned off after they started.
        requests.remove(requestCode);
        if (com.meituan.metrics.MetricsManager.getInstance().getConfig().isTrafficDisabled()) {
            return;
        }
        // startTime was set when the record was created in onRequestStart.
        record.duration = com.meituan.metrics.util.DateUtil.now() - record.startTime;
        // 所有处理移到子线程
        if (handler != null) {
            // The same record object goes to the worker thread and to the listeners, which run on
            // the caller's thread.
            handler.obtainMessage(1000, record).sendToTarget();
        }
        for (TrafficListener listener : listeners) {
            listener.onRequestFinished(record);
        }
    }

    void onResponseSize(int requestCode, long responseSize) {
        RequestRecord record = requests.get(requestCode);
        if (record == null) {
            return;
        }
        record.setResponseSize(Math.max(0, responseSize));
    }

    void onResponseHeaders(int requestCode, int status, String responseMessage, Map<String, List<String>> headers) {
        RequestRecord record = requests.get(requestCode);
        if (record == null) {
            return;
        }
        // -1 means the type is not yet set, so only the first header callback for an id decides
        // it.
        if (record.trafficType == -1) {
            // 只记录第一次
            record.trafficType = detectTrafficType(record.url, headers);
        }
        record.setStatusCode(status);
        record.setResponseHeaders(responseMessage, headers);
    }

    // 返回值: -1 url为空, 0 图片, 1 H5, 2 视频, 3 其他
    private int detectTrafficType(String urlStr, Map<String, List<String>> headerList) {
        if (TextUtils.isEmpty(urlStr)) {
            return -1;
        }
        com.meituan.metrics.config.MetricsConfig config = com.meituan.metrics.MetricsManager.getInstance().getConfig();
        if (config == null) {
            return 3;
        }
        // The H5 type needs both a URL match and an H5 content type; for example, an H5-matching
        // URL served as image/png falls through to the image and video checks.
        if (Pattern.matches(config.getH5UrlRegex(), urlStr)) {
            String contentType = null;
            if (headerList != null) {
                // Only the first value under this exact key is read.
                List<String> contentTypes = headerList.get("Content-Type");
                if (contentTypes != null && contentTypes.size() > 0) {
                    contentType = contentTypes.get(0);
                }
            }
            if (!TextUtils.isEmpty(contentType) && (contentType.contains("text/css") ||
                    contentType.contains("text/html") || contentType.contains("application/x-javascript") ||
                    contentType.contains("application/javascript"))) {
                return 1;
            }
        }
        if (Pattern.matches(config.getImageUrlRegex(), urlStr)) {
            return 0;
        }
        if (Pattern.matches(config.getVideoUrlRegex(), urlStr)) {
            return 2;
        }
        return 3;
    }

    /**
     * Drops the record without notifying the worker or the listeners.
     */
    void removeRequest(int requestCode) {
        requests.remove(requestCode);
    }

    /**
     * The copy-on-write list lets listeners be added while onRequestFinished iterates; there is no
     * duplicate check, so a listener added twice is called twice.
     */
    public void addListener(TrafficListener listener) {
        listeners.add(listener);
    }
}
