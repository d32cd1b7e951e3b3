/*
 * Measures React Native frame smoothness with Choreographer frame callbacks. startSampling
 * registers a tagged FpsMetric, attaches a FrameDropDetector to the bridge and to the
 * UIManagerModule, and posts the first callback. Each doFrame asks the detector about the interval
 * since the previous frame, updates the counters and the FPS capped at 60, lowers minFps on active
 * metrics, and posts itself again. The counters and listeners are shared by every tag, so stopping
 * any tag ends the callbacks and resets the counters for all.
 */
package com.meituan.metrics.rn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.sampler.fps.FpsMetric;
import com.meituan.metrics.sampler.fps.FpsSampler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * React Native 端 FPS 采样器
 */
@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN)
public class RnFpsSampler extends ChoreographerCompat.FrameCallback implements FpsSampler {

    private static final String TAG = "metrics FpsSampler";
    /**
     * About one frame's length at 60 fps, in milliseconds.
     */
    private static final double FRAME_TIME_MS_60FPS = 16.9;

    private ChoreographerCompat choreographer;
    private ReactContext reactContext;

    /**
     * Keyed by tag; a repeated tag replaces the earlier metric.
     */
    private Map<String, FpsMetric> samplers = new ConcurrentHashMap<>();

    private boolean stopped = false;

    // 初始总帧数
    private int frameCount = 0;

    // 初始卡顿帧数
    private int jankCount = 0;

    // 开始帧时间戳(纳秒)
    private long startFrameNanos = -1;

    // 最近一帧时间戳(纳秒)
    private long lastFrameNanos = -1;

    private final UIManagerModule uiManager;
    private final FrameDropDetector idleListener;
    private double fps;
    private long elapsedNanos;
    private int droppedFrames;

    public RnFpsSampler(ReactContext reactContext) {
        uiManager = reactContext.getNativeModule(UIManagerModule.class);
        idleListener = new FrameDropDetector();
        choreographer = ChoreographerCompat.getInstance();
        this.reactContext = reactContext;
    }

    @Override
    public double getFps() {
        return fps;
    }

    /**
     * 获取预期帧数, 采样时间除以 60fps FRAME_TIME_MS_60FPS
     */
    public int getExpectedFrameCount() {
        // For 100 ms elapsed: 100 / 16.9 = 5.92, plus 1 gives 6.92, which truncates to 6.
        return (int) (1 + (double) getElapsedMillis() / FRAME_TIME_MS_60FPS);
    }

    /**
     * 根据平均值算法, 计算平均 FPS
     */
    public double getAverageFps() {
        // Returns 0 before a second frame arrives and after reset, when both timestamps are -1.
        if (lastFrameNanos <= startFrameNanos) {
            return 0;
        }

        // 卡顿帧数除以采样时长(秒)
        return 1e9 * getJankCount() / (lastFrameNanos - startFrameNanos);
    }

    public int getFrameCount() {
        // The first callback has no earlier frame, so after three callbacks this reports 2.
        return frameCount - 1;
    }

    public int getJankCount() {
        return jankCount - 1;
    }

    /**
     * 获取采样持续时间
     */
    public int getElapsedMillis() {
        // Integer division drops sub-millisecond time.
        return (int) ((lastFrameNanos - startFrameNanos) / 1000000);
    }

    /**
     * Clears the counters and removes the callback, but leaves stopped and samplers as they are.
     */
    public void reset() {
        elapsedNanos = 0;
        droppedFrames = 0;
        fps = 0;
        if (choreographer != null) {
            choreographer.removeFrameCallback(this);
        }
        startFrameNanos = -1;
        lastFrameNanos = -1;
        frameCount = 0;
        jankCount = 0;
    }

    @Override
    public void startSampling(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FpsMetric fpsMetric = new FpsMetric("custom", tag);
        fpsMetric.active = true;
        fpsMetric.startTime = elapsedNanos;
        fpsMetric.startFrameCount = droppedFrames;
        samplers.put(tag, fpsMetric);

        stopped = false;
        reactContext.getCatalystInstance().addBridgeIdleDebugListener(idleListener);
        uiManager.setViewHierarchyUpdateDebugListener(idleListener);
        // The listeners are attached even when no choreographer is available.
        if (choreographer == null) {
            return;
        }
        this.choreographer.postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Discards a callback that was already queued when stopSampling ran.
        if (stopped) {
            return;
        }

        if (startFrameNanos == -1) {
            startFrameNanos = frameTimeNanos;
        }

        // Holds the previous frame time; on the first frame it is -1, so the first window covers
        // all events recorded before it.
        long lastFrameNanos = this.lastFrameNanos;
        this.lastFrameNanos = frameTimeNanos;

        if (idleListener.isJankInRange(lastFrameNanos, frameTimeNanos)) {
            jankCount++;
        }

        frameCount++;
        fps = getAverageFps();
        if (fps >= 60) {
            fps = 60;
        }
        for (FpsMetric fpsMetric : samplers.values()) {
            if (fpsMetric != null && fpsMetric.active) {
                // fps > 0 skips the first frames, whose average is still 0.
                if (fps > 0 && fpsMetric.minFps > fps) {
                    fpsMetric.minFps = fps;
                }
            }
        }
        choreographer.postFrameCallback(this);
    }

    @Override
    public void stopSampling(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (this.choreographer != null) {
            this.choreographer.removeFrameCallback(this);
        }

        stopped = true;
        reactContext.getCatalystInstance().removeBridgeIdleDebugListener(idleListener);
        uiManager.setViewHierarchyUpdateDebugListener(null);

        FpsMetric fpsMetric = samplers.get(tag);
        if (fpsMetric != null) {
            // Duration and jank count come from the shared counters, whichever tag is stopped.
            fpsMetric.updateFps(lastFrameNanos - startFrameNanos, getJankCount());
            fpsMetric.active = false;
            if (fpsMetric.isReportable()) {
                ReportCacheManager.getInstance().cacheRecord(fpsMetric);
            }
            samplers.remove(tag);
        }

        // Runs after the metric is saved, because it clears the values read above.
        reset();
    }

    @Override
    public void onActivityStart(Activity activity) {
        // NOP
    }

    @Override
    public void onPause() {
        // NOP
    }

    @Override
    public void onActivityStop(Activity activity) {
        // NOP
    }
}
