// Stand-in for the Metrics SDK's TrafficSnapshot (not served): bytes up and down per traffic type (0 image, 1 h5, 2 video, 3 other).
package com.meituan.metrics.util;

public class TrafficSnapshot {
    public final long[] upBytes = new long[4];
    public final long[] downBytes = new long[4];
    public int requests;

    public void add(int type, long up, long down) {
        int index = type < 0 || type > 3 ? 3 : type;
        upBytes[index] += up;
        downBytes[index] += down;
        requests++;
    }

    public TrafficSnapshot copy() {
        TrafficSnapshot copy = new TrafficSnapshot();
        System.arraycopy(upBytes, 0, copy.upBytes, 0, 4);
        System.arraycopy(downBytes, 0, copy.downBytes, 0, 4);
        copy.requests = requests;
        return copy;
    }

    @Override
    public String toString() {
        long up = 0;
        long down = 0;
        for (int i = 0; i < 4; i++) {
            up += upBytes[i];
            down += downBytes[i];
        }
        return requests + " requests, " + up + " bytes up, " + down + " bytes down";
    }
}
