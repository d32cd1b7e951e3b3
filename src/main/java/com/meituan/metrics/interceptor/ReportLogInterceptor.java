/*
 * Writes every newly collected and every reported metric event to the metrics log, using the
 * event's toString text under a separate tag for each case.
 */
package com.meituan.metrics.interceptor;

import com.meituan.metrics.model.MetricModel;
import com.meituan.metrics.util.MetricsLog;

/**
 * 将新采集事件、上报事件输出到日志的拦截器
 */
public class ReportLogInterceptor implements MetricsInterceptor {

    @Override
    public void onReportEvent(MetricModel event) {
        MetricsLog.log("Metrics.ReportEvent", event.toString());
    }

    @Override
    public void onNewEvent(MetricModel event) {
        MetricsLog.log("Metrics.NewEvent", event.toString());
    }
}
