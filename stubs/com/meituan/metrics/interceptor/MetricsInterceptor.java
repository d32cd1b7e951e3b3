// Stand-in for the Metrics SDK's MetricsInterceptor (not served; the generation CompositeInterceptor implements): sees each metric when recorded and when reported.
package com.meituan.metrics.interceptor;

import com.meituan.metrics.model.MetricModel;

public interface MetricsInterceptor {
    void onMetricRecorded(MetricModel model);

    void onMetricReported(MetricModel model);
}
