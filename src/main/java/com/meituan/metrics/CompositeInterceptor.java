/*
 * Fans out each metric-reported or metric-recorded callback to every registered interceptor in the
 * order they were added. Null models are ignored and null entries are skipped. The copy-on-write
 * list lets interceptors be added while a dispatch loop runs without a concurrent-modification
 * error, and that running loop does not see the new entry.
 */
package com.meituan.metrics;

import com.meituan.metrics.interceptor.MetricsInterceptor;
import com.meituan.metrics.model.MetricModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 将埋点信息上报、记录的回调分发给所有已添加的拦截器
 */
public class CompositeInterceptor implements MetricsInterceptor {

    /**
     * The list accepts null entries, which is why both dispatch loops skip them.
     */
    private final List<MetricsInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void addInterceptor(MetricsInterceptor interceptor) {
        this.interceptors.add(interceptor);
    }

    @Override
    public void onMetricReported(MetricModel model) {
        if (interceptors == null || model == null) {
            return;
        }
        for (MetricsInterceptor interceptor : interceptors) {
            if (interceptor == null) {
                continue;
            }
            interceptor.onMetricReported(model);
        }
    }

    @Override
    public void onMetricRecorded(MetricModel model) {
        if (interceptors == null || model == null) {
            return;
        }
        for (MetricsInterceptor interceptor : interceptors) {
            if (interceptor == null) {
                continue;
            }
            interceptor.onMetricRecorded(model);
        }
    }
}
