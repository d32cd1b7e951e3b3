/*
 * Holds frame-rate data for one page, scroll or custom key, and reports average and minimum FPS.
 * Three routes set fps. updateFps uses the frame and time deltas since startTime and
 * startFrameCount. accumulateFrames and computeFpsFromTotals average over several windows.
 * addFrameSample and mergeFrom keep a sample-weighted running mean along with minFps. getValue and
 * fillJson cap the stored fps at 60, and isReportable needs minFps to have left its initial
 * sentinel.
 */
package com.meituan.metrics.sampler.fps;

import android.text.TextUtils;

import com.meituan.metrics.sampler.BaseSampler;
import com.meituan.metrics.util.MetricUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * performance 上报模型
 * Sampler 具体实现
 */
public class FpsMetric extends BaseSampler {
    public boolean active;
    public static final String AUTO_TYPE = "auto";
    public static final String CUSTOM_TYPE = "custom";
    String mode = AUTO_TYPE;
    /**
     * This counter is a double, so the weights in the running means stay floating-point.
     */
    private double frameSamples = 0;
    //初始为int最大值，表示尚无采样
    public double minFps = 0x7FFFFFFF;
    private double fps = 0;
    private final String pageName;
    /**
     * startTime is in nanoseconds and is compared against nanoTime. Together with startFrameCount
     * it marks the start of the current window.
     */
    public long startTime;
    public int startFrameCount;
    private String type;
    private long totalDuration;
    private int totalFrames;

    public FpsMetric(String type, String name) {
        this.pageName = name;
        this.type = type;
    }

    /**
     * fps = (当前帧数 - 起始帧数) * 1000000000 / (当前时间 - 开始采集时间)
     */
    public void updateFps(long nanoTime, int currentFrameCount) {
        final long duration = nanoTime - startTime;
        final int frameCount = currentFrameCount - startFrameCount;
        if (duration > 0 && frameCount > 0) {
            // For example, 30 frames over 500,000,000 ns give 30*1e9/5e8 = 60. A non-positive time
            // or frame delta leaves the previous fps unchanged.
            fps = (double) frameCount * 1000000000.0 / (double) duration;
        }
    }

    void accumulateFrames(long nanoTime, int currentFrameCount) {
        final long duration = nanoTime - startTime;
        final int frameCount = currentFrameCount - startFrameCount;
        if (duration > 0 && frameCount > 0) {
            // Only windows with positive deltas are added. The totals persist until resetTotals
            // clears them.
            totalDuration += duration;
            totalFrames += frameCount;
        }
    }

    @Override
    public double getValue() {
        if (fps > 60) {
            // The cap is written back to the field, so later averaging and merges start from 60.
            fps = 60;
        }
        return fps;
    }

    @Override
    public String getDescription() {
        return pageName;
    }

    @Override
    public boolean isReportable() {
        // minFps can leave the 0x7FFFFFFF sentinel through addFrameSample, mergeFrom, a direct
        // write to the public field, or the clamp in fillJson.
        return fps > 0 && minFps != 0x7FFFFFFF;
    }

    void computeFpsFromTotals() {
        if (totalDuration > 0 && totalFrames > 0) {
            // For example, windows of 30 frames in 0.5 s and 15 frames in 0.5 s give 45*1e9/1e9 =
            // 45.
            fps = (double) totalFrames * 1000000000.0 / (double) totalDuration;
        }
    }

    public double getCurrentFps() {
        return fps;
    }

    double getFrameSamples() {
        return frameSamples;
    }

    public double getMinFps() {
        return minFps;
    }

    public String getPageKey() {
        return pageName;
    }

    public String getType2() {
        return type;
    }

    void resetTotals() {
        totalDuration = 0;
        totalFrames = 0;
    }

    void addFrameSample(double value) {
        frameSamples++;
        if (value < minFps) {
            minFps = value;
        }
        // The first sample only counts and lowers minFps; the fps already held stands in as its
        // value, or the sample itself when no fps is held yet.
        if (frameSamples > 1) {
            // For example, with fps 50 after one sample, a second sample of 40 gives (50*1+40)/2 =
            // 45.
            fps = (fps * (frameSamples - 1) + value) / frameSamples;
        } else if (fps == 0) {
            fps = value;
        }
    }

    @Override
    public String getName() {
        if (TextUtils.equals("page", type)) {
            return "mobile.fps.page.avg.v2";
        } else if (TextUtils.equals("scroll", type)) {
            return "mobile.fps.scroll.avg.v2";
        } else if (TextUtils.equals(CUSTOM_TYPE, type) && !TextUtils.isEmpty(pageName)) {
            return "mobile.fps.custom.avg.v2";
        }
        // Types other than the three named ones fall back to the base class's getType().
        return super.getType();
    }

    void mergeFrom(FpsMetric ignore) {
        if (ignore == null) {
            return;
        }
        // A source with no samples is ignored entirely, including its minFps.
        if (ignore.frameSamples < 1) {
            return;
        }
        this.frameSamples += ignore.frameSamples;
        if (ignore.minFps < minFps) {
            this.minFps = ignore.minFps;
        }
        // frameSamples already includes the other's count, so this side's weight is the
        // difference. For example, 2 samples at 50 merged with 1 at 20 give (50*2+20*1)/3 = 40.
        this.fps = (fps * (frameSamples - ignore.frameSamples) + ignore.fps * ignore.frameSamples) / frameSamples;
    }


    @Override
    public void fillJson(JSONObject json) throws JSONException {
        if (fps > 60) {
            fps = 60;
        }
        // minFps is pulled down to fps so that the reported min never exceeds the average. This
        // also replaces the sentinel when no samples were added.
        if (fps > 0 && minFps > fps) {
            minFps = fps;
        }
        JSONArray tags = new JSONArray();
        JSONObject tag2 = new JSONObject();

        if (TextUtils.equals("page", type)) {
            tag2.put("pageName", pageName);
            tags.put(MetricUtils.buildMetric("mobile.fps.page.avg.v2", DECIMAL_FORMAT.format(fps), tag2, timestamp));
            tags.put(MetricUtils.buildMetric("mobile.fps.page.min.v2", DECIMAL_FORMAT.format(minFps), tag2, timestamp));
        } else if (TextUtils.equals("scroll", type)) {
            tag2.put("pageName", pageName);
            tags.put(MetricUtils.buildMetric("mobile.fps.scroll.avg.v2", DECIMAL_FORMAT.format(fps), tag2, timestamp));
            tags.put(MetricUtils.buildMetric("mobile.fps.scroll.min.v2", DECIMAL_FORMAT.format(minFps), tag2, timestamp));
        } else if (TextUtils.equals(CUSTOM_TYPE, type) && !TextUtils.isEmpty(pageName)) {
            tag2.put("key", pageName);
            tags.put(MetricUtils.buildMetric("mobile.fps.custom.avg.v2", DECIMAL_FORMAT.format(fps), tag2, timestamp));
            tags.put(MetricUtils.buildMetric("mobile.fps.custom.min.v2", DECIMAL_FORMAT.format(minFps), tag2, timestamp));
        }
        // An unmatched type, or a custom type with an empty name, writes an empty metrics array.
        json.put("metrics", tags);
    }
}
