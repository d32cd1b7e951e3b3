/*
 * Routes each metric event to a typed hook, both when it is newly collected and when it is
 * reported, by testing its runtime class against six event types in a fixed order. Every hook is
 * empty here, so a subclass overrides only the ones it needs. The casts pick which overload of
 * onReportCpuSample or onNewCpuSample runs. An event of any other type is dropped without a call.
 */
package com.meituan.metrics.interceptor;

import com.meituan.metrics.laggy.LaggyEvent;
import com.meituan.metrics.model.MetricModel;
import com.meituan.metrics.sampler.cpu.CpuMetric;
import com.meituan.metrics.sampler.fps.FpsMetric;
import com.meituan.metrics.sampler.memory.PageMemoryStat;
import com.meituan.metrics.speedmeter.SpeedMeterEvent;
import com.meituan.metrics.traffic.TrafficEvent;

/**
 * 封装成对每类事件的监听，方便处理
 */
public class EventTypeDispatchInterceptor implements MetricsInterceptor {

    @Override
    public void onReportEvent(MetricModel event) {
        // The checks run top to bottom and stop at the first match, so an event that is an
        // instance of two listed types reaches only the earlier type's hook.
        if (event instanceof CpuMetric) {
            onReportCpuSample((CpuMetric) event);
        } else if (event instanceof PageMemoryStat) {
            // The cast fixes the overload at compile time, so a PageMemoryStat goes to
            // onReportCpuSample(PageMemoryStat) and not to the CpuMetric version.
            onReportCpuSample((PageMemoryStat) event);
        } else if (event instanceof FpsMetric) {
            onReportCpuSample((FpsMetric) event);
        } else if (event instanceof SpeedMeterEvent) {
            onReportSpeedMeterEvent((SpeedMeterEvent) event);
        } else if (event instanceof TrafficEvent) {
            onReportTrafficEvent((TrafficEvent) event);
        } else if (event instanceof LaggyEvent) {
            onReportLaggyEvent((LaggyEvent) event);
        }
    }

    /**
     * Each hook below is an empty default that a subclass overrides to receive that event type at
     * report time.
     */
    public void onReportLaggyEvent(LaggyEvent event) {

    }

    public void onReportCpuSample(CpuMetric metric) {

    }

    public void onReportCpuSample(FpsMetric event) {

    }

    public void onReportCpuSample(PageMemoryStat event) {

    }

    public void onReportSpeedMeterEvent(SpeedMeterEvent event) {

    }

    public void onReportTrafficEvent(TrafficEvent event) {

    }

    @Override
    public void onNewEvent(MetricModel event) {
        // Uses the same order and overload selection as onReportEvent, but for freshly collected
        // events.
        if (event instanceof CpuMetric) {
            onNewCpuSample((CpuMetric) event);
        } else if (event instanceof PageMemoryStat) {
            onNewCpuSample((PageMemoryStat) event);
        } else if (event instanceof FpsMetric) {
            onNewCpuSample((FpsMetric) event);
        } else if (event instanceof SpeedMeterEvent) {
            onNewSpeedMeterEvent((SpeedMeterEvent) event);
        } else if (event instanceof TrafficEvent) {
            onNewTrafficEvent((TrafficEvent) event);
        } else if (event instanceof LaggyEvent) {
            onNewLaggyEvent((LaggyEvent) event);
        }
    }

    /**
     * Each hook below is an empty default that a subclass overrides to receive that event type
     * when it is first collected.
     */
    public void onNewLaggyEvent(LaggyEvent event) {

    }

    public void onNewCpuSample(CpuMetric metric) {

    }

    public void onNewCpuSample(FpsMetric event) {

    }

    public void onNewCpuSample(PageMemoryStat event) {

    }

    public void onNewSpeedMeterEvent(SpeedMeterEvent event) {

    }

    public void onNewTrafficEvent(TrafficEvent event) {

    }
}
