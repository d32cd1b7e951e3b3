// Stand-in for the Metrics SDK's TrafficListener (not served): told of each finished request.
package com.meituan.metrics.traffic;

public interface TrafficListener {
    void onRequestFinished(RequestRecord record);
}
