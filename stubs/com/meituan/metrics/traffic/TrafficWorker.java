// Stand-in for the Metrics SDK's TrafficWorker (not served): adds finished requests (message 1000) into per-type totals; a report (1001) logs them.
package com.meituan.metrics.traffic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meituan.metrics.util.TrafficSnapshot;

public class TrafficWorker extends Handler {
    private final TrafficSnapshot totals = new TrafficSnapshot();

    public TrafficWorker(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && msg.obj instanceof RequestRecord) {
            RequestRecord record = (RequestRecord) msg.obj;
            synchronized (totals) {
                totals.add(record.trafficType, record.requestSize, record.responseSize);
            }
        } else if (msg.what == 1001) {
            Log.i("Metrics", "traffic so far: " + getTrafficSnapshot());
        }
    }

    public TrafficSnapshot getTrafficSnapshot() {
        synchronized (totals) {
            return totals.copy();
        }
    }
}
