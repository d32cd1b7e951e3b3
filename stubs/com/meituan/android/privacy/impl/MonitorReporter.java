// Stand-in for the privacy SDK's MonitorReporter (missing from the tree): the monitoring server is not available, so each permission result is written to logcat only.
package com.meituan.android.privacy.impl;

import android.util.Log;

import com.meituan.android.privacy.interfaces.monitor.MonitorData;

public class MonitorReporter {
    public static void report(MonitorData data) {
        if (data != null) {
            Log.d("PrivacyMonitor", data.toString());
        }
    }
}
