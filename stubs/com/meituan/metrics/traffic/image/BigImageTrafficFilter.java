// Stand-in for the Metrics SDK's BigImageTrafficFilter (not served): logs image responses larger than the threshold.
package com.meituan.metrics.traffic.image;

import android.util.Log;

import com.meituan.metrics.traffic.RequestRecord;
import com.meituan.metrics.traffic.TrafficListener;

public class BigImageTrafficFilter implements TrafficListener {
    private final long threshold;

    public BigImageTrafficFilter(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onRequestFinished(RequestRecord record) {
        if (record.trafficType == 0 && record.responseSize > threshold) {
            Log.w("Metrics", "big image " + record.responseSize + " bytes: " + record.url);
        }
    }
}
