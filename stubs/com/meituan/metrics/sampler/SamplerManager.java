// Stand-in for the Metrics SDK's SamplerManager (not served): holds the sampling switches, key, tags and traced activities; no CPU/FPS/memory sampler runs.
package com.meituan.metrics.sampler;

import android.app.Activity;

import com.meituan.metrics.config.MetricsRemoteConfig;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SamplerManager {
    private static final SamplerManager INSTANCE = new SamplerManager();
    private final Set<String> tags = new CopyOnWriteArraySet<>();
    private final Set<String> tracedActivities = new CopyOnWriteArraySet<>();
    private volatile boolean samplingEnabled;
    private volatile String key;
    private volatile MetricsRemoteConfig config;

    public static SamplerManager getInstance() {
        return INSTANCE;
    }

    public void start(MetricsRemoteConfig config, String key) {
        this.config = config;
        if (key != null) {
            this.key = key;
        }
    }

    public void setSamplingEnabled(boolean enabled) {
        samplingEnabled = enabled;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void addTag(String tag) {
        if (tag != null) {
            tags.add(tag);
        }
    }

    public void startActivity(Activity activity) {
        tracedActivities.add(activity.getClass().getName());
    }

    public void pauseActivity(Activity activity) {
    }

    public void stopActivity(Activity activity) {
        tracedActivities.remove(activity.getClass().getName());
    }
}
