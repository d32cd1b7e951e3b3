/*
 * Bridges MonitorUtils page-view reports to the shared KnbMonitor singleton. Each pv call is
 * forwarded with its arguments unchanged.
 */
package com.sankuai.meituan.android.knb.monitor;

import android.content.Context;

import com.dianping.titans.utils.MonitorUtils;

/**
 * KNB Hybird页面近实时监控数据上报类
 */
public final class KnbMonitorReporter implements MonitorUtils.Reporter {
    private KnbMonitor monitor;

    public KnbMonitorReporter(Context context) {
        // Uses the application context, so the process-wide singleton does not keep a
        // shorter-lived context such as an activity. It also gets the default sample rate.
        monitor = KnbMonitor.getInstance(context.getApplicationContext());
    }

    @Override
    public void pv(long priority, String url, int first, int second, int third, int fourth, int fifth, int sixth) {
        // Skips reporting when no monitor was obtained.
        if (monitor != null) {
            monitor.pv(priority, url, first, second, third, fourth, fifth, sixth);
        }
    }

    @Override
    public void report(Context context, String protocolForMobile, String service, int type, String message) {

    }
}
