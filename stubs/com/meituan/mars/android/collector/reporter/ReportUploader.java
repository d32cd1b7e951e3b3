// Stand-in for the mars collector's ReportUploader (missing from the tree): the location report server is not available, so the collected data stays on the device and only the attempt is recorded.
package com.meituan.mars.android.collector.reporter;

import android.content.Context;

class ReportUploader {
    static final String PREFS = "mars_collector_report";
    static final String KEY_LAST_ATTEMPT = "last_attempt";

    static void upload(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST_ATTEMPT, System.currentTimeMillis()).apply();
    }
}
