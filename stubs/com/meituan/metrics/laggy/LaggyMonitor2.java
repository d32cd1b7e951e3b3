// Stand-in for the Metrics SDK's LaggyMonitor2 (not served): the main-looper lag engine is not present; starting it only logs.
package com.meituan.metrics.laggy;

import android.util.Log;

public class LaggyMonitor2 {
    private static final LaggyMonitor2 INSTANCE = new LaggyMonitor2();

    public static LaggyMonitor2 getInstance() {
        return INSTANCE;
    }

    public void start(long threshold, int maxReportCallstackTimes) {
        Log.i("Metrics", "lag monitor not present (threshold " + threshold + ")");
    }
}
