/*
 * Samples process memory per page. start opens a PageMemoryStat for the activity. Each doSample
 * reads PSS while a stat is open, and stop caches the stat with ReportCacheManager and closes it.
 * doSample calls made outside a start/stop pair record nothing.
 */
package com.meituan.metrics.sampler.memory;

import android.app.Activity;
import android.os.Debug;

import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.lifecycle.ActivityLifecycleMonitor;
import com.meituan.metrics.sampler.ActivityAwareSampler;
import com.meituan.metrics.util.ActivityUtils;

public class MemorySampler implements ActivityAwareSampler {

    private PageMemoryStat pageStat;
    private long pssBytes;

    @Override
    public void stop(Activity activity) {
        ReportCacheManager.getInstance().cacheRecord(pageStat);
        pageStat = null;
    }

    @Override
    public void start(Activity activity) {
        pageStat = new PageMemoryStat(ActivityUtils.getPageName(activity, ActivityLifecycleMonitor.currentPageName));
    }


    @Override
    public void doSample() {
        if (pageStat != null) {
            // PSS 以 KB 计，转换为字节
            pssBytes = Debug.getPss() << 10;
            pageStat.addSample(pssBytes);
        }
    }

    @Override
    public double getFps() {
        // Returns the last PSS reading in bytes, not a frame rate.
        return this.pssBytes;
    }
}
