// Stand-in for the statistics SDK's ScidManager (not served): the event sequence number, rising by one per event in this process.
package com.meituan.android.common.statistics.session;

import java.util.concurrent.atomic.AtomicLong;

public class ScidManager {
    private static final AtomicLong SCID = new AtomicLong();

    public static long getScid() {
        return SCID.incrementAndGet();
    }
}
