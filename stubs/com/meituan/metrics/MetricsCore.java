// Stand-in for the Metrics SDK's MetricsCore (not served): the context and config Metrics was started with.
package com.meituan.metrics;

import android.content.Context;

import com.meituan.metrics.config.MetricsConfig;

public class MetricsCore {
    private final Context context;
    private final MetricsConfig config;

    public MetricsCore(Context context, MetricsConfig config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public MetricsConfig getConfig() {
        return config;
    }
}
