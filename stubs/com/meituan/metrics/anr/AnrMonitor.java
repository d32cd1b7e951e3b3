// Stand-in for the Metrics SDK's ANR monitor (not served): the ANR watchdog engine is not present; starting it only logs.
package com.meituan.metrics.anr;

import android.content.Context;
import android.util.Log;

public class AnrMonitor {
    private static final AnrMonitor INSTANCE = new AnrMonitor();

    public static AnrMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("Metrics", "ANR monitor not present");
    }
}
