/*
 * Measures frame rate from the window's per-frame timing callbacks rather than by polling, so
 * doSample does nothing. Each frame's duration becomes a frames-per-second value. That value is
 * fed into the page metric, every open custom metric and the current scroll metric. Scroll bursts
 * are found on the main thread by debouncing scroll-changed events. Creating, keeping or
 * discarding the scroll metric is posted to uiHandler, the thread that also runs the frame
 * callback, so scrollMetrics is only written there. stop reports the page metric and the merged
 * scroll metric to ReportCacheManager, while each custom metric is reported by endCustomMetric.
 */
package com.meituan.metrics.sampler.fps;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.FrameMetrics;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.lifecycle.ActivityLifecycleMonitor;
import com.meituan.metrics.util.DateUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于 FrameMetrics 的帧率采集器，统计页面、滚动和自定义区间的帧率
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class FpsSampler2 implements FpsSampler {

    /**
     * A burst ends after this many quiet milliseconds. A burst is kept only if it lasted more than
     * twice this value.
     */
    private static final int SCROLL_DEBOUNCE_MS = 80;
    private static final double TARGET_FPS = 60d;
    /**
     * About 16.67 ms, the frame time at 60 fps. Shorter frames are counted as a full 60 fps.
     */
    private static final double FRAME_INTERVAL_MS = 1000d / TARGET_FPS;

    private boolean pageEnabled;
    private boolean customEnabled;
    private boolean scrollEnabled;

    private FpsMetric pageMetrics;
    private FpsMetric scrollMetrics;
    /**
     * Collects every kept scroll burst since start by merging, and is reported once in stop.
     */
    private FpsMetric lastScrollMetrics;
    /**
     * A concurrent map lets the frame callback iterate the values while start/endCustomMetric add
     * or remove entries.
     */
    private Map<String, FpsMetric> customMetrics = new ConcurrentHashMap<>();
    private long lastScrollTime;
    /**
     * True from the first scroll event of a burst until scrollEndCheck runs. Only the first event
     * starts a new scroll metric.
     */
    private boolean scrollPending = false;

    private Handler mainHandler;
    /**
     * Frame callbacks and the scroll start/finish/clear runnables all run on this handler's
     * thread.
     */
    private final Handler uiHandler;
    private double currentFps;

    public FpsSampler2(Handler uiHandler, boolean pageEnabled, boolean customEnabled, boolean scrollEnabled) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.uiHandler = uiHandler;
        this.pageEnabled = pageEnabled;
        this.customEnabled = customEnabled;
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void start(final Activity activity) {
        Window window = activity.getWindow();
        if (pageEnabled) {
            pageMetrics = new FpsMetric("page", ActivityLifecycleMonitor.currentPageName);
        }
        if (scrollEnabled) {
            window.getDecorView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        // The listener is registered after the page metric is created, so the first delivered
        // frame already has a metric to feed.
        window.addOnFrameMetricsAvailableListener(frameMetricsListener, uiHandler);
    }

    @Override
    public void stop(Activity activity) {
        Window window = activity.getWindow();
        // The listener is removed before reporting, so no frames are added to metrics that are
        // being cached.
        window.removeOnFrameMetricsAvailableListener(frameMetricsListener);
        if (pageEnabled) {
            reportMetric(pageMetrics);
            pageMetrics = null;
        }
        if (scrollEnabled) {
            // Only bursts already merged by finishScrollRunnable are reported. An unfinished burst
            // is dropped by the clear posted below.
            reportMetric(lastScrollMetrics);
            lastScrollMetrics = null;
            // A pending end check is cancelled so it cannot post finish or clear after stop.
            mainHandler.removeCallbacks(scrollEndCheck);
            scrollPending = false;
            // Posted rather than assigned directly, so scrollMetrics is only written on the
            // uiHandler thread.
            uiHandler.post(clearScrollRunnable);
            window.getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public void endCustomMetric(String metricTaskId) {
        if (!customEnabled) {
            return;
        }
        FpsMetric fpsMetrics = customMetrics.get(metricTaskId);
        if (fpsMetrics != null) {
            reportMetric(fpsMetrics);
            // The entry is removed after caching, so later frames no longer feed the reported
            // metric.
            customMetrics.remove(metricTaskId);
        }
    }

    private void reportMetric(FpsMetric fpsMetric) {
        // Metrics that are null or have no frame samples are not cached.
        double total = fpsMetric != null ? fpsMetric.getFrameSamples() : 0;
        if (total > 0) {
            ReportCacheManager.getInstance().cacheRecord(
                    fpsMetric);
        }
    }

    @Override
    public double getFps() {
        // The value from the most recent frame only, not an average.
        return currentFps;
    }

    /**
     * Empty because samples arrive through frameMetricsListener instead of polling.
     */
    @Override
    public void doSample() {

    }

    @Override
    public void startCustomMetric(String metricTaskId) {
        if(!customEnabled) {
            return;
        }
        FpsMetric fpsMetrics = new FpsMetric("custom", metricTaskId);
        // Starting an id that is already open replaces the old metric, and its samples are never
        // reported.
        customMetrics.put(metricTaskId, fpsMetrics);
    }


    private final Window.OnFrameMetricsAvailableListener frameMetricsListener =
            new Window.OnFrameMetricsAvailableListener() {
                @Override
                public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
                    // TOTAL_DURATION is in nanoseconds. The long division truncates to whole
                    // milliseconds before widening, e.g. 25,400,000 ns gives 25, which gives
                    // 1000/25 = 40 fps.
                    double frameInNs = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) / 1000000;
                    double frameTime;
                    // Durations of 16 ms or less count as 60. Otherwise 1000/ms is used, e.g. 33
                    // ms gives about 30.3 fps.
                    if (frameInNs < FRAME_INTERVAL_MS) {
                        frameTime = 60d;
                    } else {
                        frameTime = 1000d / frameInNs;
                    }
                    // Each frame is added to every open custom interval.
                    if (customMetrics != null && !customMetrics.isEmpty()) {
                        for (FpsMetric customMetric : customMetrics.values()) {
                            customMetric.addFrameSample(frameTime);
                        }
                    }
                    if (pageMetrics != null) {
                        pageMetrics.addFrameSample(frameTime);
                    }
                    if (scrollMetrics != null) {
                        scrollMetrics.addFrameSample(frameTime);
                    }
                    currentFps = frameTime;
                }
            };


    private Runnable scrollEndCheck = new Runnable() {
        @Override
        public void run() {
            scrollPending = false;
            // lastScrollTime is the burst start. For a burst starting at t=0 whose last event is
            // at t=50, the check runs at t=130, which is not above 160, so the burst is discarded.
            // A burst whose last event is at t=200 is checked at t=280 and kept.
            if ((DateUtil.currentTime() - lastScrollTime) > SCROLL_DEBOUNCE_MS * 2) {
                //滚动超过160ms，结束滚动并保留数据
                uiHandler.post(finishScrollRunnable);
            } else {
                uiHandler.post(clearScrollRunnable);
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Each event pushes the end check back another 80 ms, so the check only fires after a
            // quiet gap.
            mainHandler.removeCallbacks(scrollEndCheck);
            if (!scrollPending) {
                scrollPending = true;
                // Set only at the first event of a burst, so the 160 ms test measures the whole
                // burst.
                lastScrollTime = DateUtil.currentTime();
                uiHandler.post(startScrollRunnable);
            }
            mainHandler.postDelayed(scrollEndCheck, SCROLL_DEBOUNCE_MS);
        }
    };

    private Runnable startScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollMetrics = new FpsMetric("scroll", ActivityLifecycleMonitor.currentPageName);
        }
    };

    private Runnable clearScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollMetrics = null;
        }
    };

    private Runnable finishScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The first kept burst is adopted as is. Later bursts are merged into it, so stop
            // reports one combined scroll metric.
            if (lastScrollMetrics == null) {
                if (scrollMetrics != null) {
                    lastScrollMetrics = scrollMetrics;
                }
            } else {
                lastScrollMetrics.mergeFrom(scrollMetrics);
            }
            scrollMetrics = null;
        }
    };


}
