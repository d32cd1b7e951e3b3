// Stand-in for the Metrics SDK's SysInfoCollector (not served): marks the system facts as collected once, keeping the app context.
package com.meituan.metrics.sys;

import android.content.Context;

public class SysInfoCollector {
    private static final SysInfoCollector INSTANCE = new SysInfoCollector();
    private volatile Context context;

    public static SysInfoCollector getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
