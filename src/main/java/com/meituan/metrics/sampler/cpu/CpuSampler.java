/*
 * Samples process CPU usage per activity. Each start opens a fresh CpuMetric named after the page.
 * Each pause takes one reading through the reader chosen by CpuUsageReaderFactory and adds it.
 * Each stop hands the metric to the report cache and drops it. A negative reading or a
 * FileNotFoundException sets disabled, and after that every pause of this instance returns at
 * once. getFps returns the last accepted usage value.
 */
package com.meituan.metrics.sampler.cpu;

import android.app.Activity;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.lifecycle.ActivityLifecycleMonitor;
import com.meituan.metrics.sampler.ActivityAwareSampler;
import com.meituan.metrics.util.ActivityUtils;

import java.io.FileNotFoundException;

public class CpuSampler implements ActivityAwareSampler {
    private boolean disabled = false;
    private double lastCpu;
    private CpuMetric currentMetric;
    private CpuUsageReader reader;

    public CpuSampler() {
        reader = CpuUsageReaderFactory.create();
    }

    @Override
    public void onActivityStop(Activity activity) {
        ReportCacheManager.getInstance().cacheRecord(currentMetric);
        // Clearing the metric after caching makes any pause between this stop and the next start
        // skip reading.
        currentMetric = null;
    }

    @Override
    public void onActivityStart(Activity activity) {
        currentMetric = new CpuMetric(ActivityUtils.getPageName(activity, ActivityLifecycleMonitor.currentPageName));
    }

    /**
     * 采集一次CPU使用率
     * 读取结果为负或文件不存在时，整个采样器将被禁用
     */
    @Override
    public void onPause() {
        if (disabled) {
            return;
        }

        try {
            if (currentMetric == null) {
                // With no open metric, no reading is taken and lastCpu keeps its old value.
                return;
            }
            double cpuUsage = reader.readCpuUsage();
            if (cpuUsage < 0) {
                disabled = true;
                return;
            }

            lastCpu = cpuUsage;
            if (currentMetric != null) {
                currentMetric.addSample(lastCpu);
            }

        } catch (Throwable e) {
            // Only a missing file disables sampling. Any other throwable is reported, and the next
            // pause tries again.
            if (e instanceof FileNotFoundException) {
                disabled = true;
            }
            MetricsManager.reportCrash(e, 1, "metrics_cpu_sampler", false);
        }
    }

    @Override
    public double getFps() {
        return lastCpu;
    }
}
