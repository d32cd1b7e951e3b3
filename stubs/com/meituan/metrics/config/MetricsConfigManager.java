// Stand-in for the Metrics SDK's MetricsConfigManager (not served): the config server can't be had, so it holds the local MetricsRemoteConfig.
package com.meituan.metrics.config;

public class MetricsConfigManager {
    private static final MetricsConfigManager INSTANCE = new MetricsConfigManager();
    private volatile MetricsRemoteConfig config = new MetricsRemoteConfig();

    public static MetricsConfigManager getInstance() {
        return INSTANCE;
    }

    public MetricsRemoteConfig getRemoteConfig() {
        return config;
    }

    public MetricsRemoteConfig getConfig() {
        return config;
    }
}
