// Stand-in for the Metrics SDK's NetReporter (not served): the metrics server can't be had; records stay in ReportCacheManager's queue, starting only logs how many wait.
package com.meituan.metrics.net.report;

import android.util.Log;

public class NetReporter {
    private static final NetReporter INSTANCE = new NetReporter();
    private volatile String tag;

    public static NetReporter getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.i("Metrics", "net reporter: records kept locally, not sent (tag " + tag + ")");
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
