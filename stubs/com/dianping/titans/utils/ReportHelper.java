// Stand-in for Titans' report helper (com.dianping.titans.utils.ReportHelper): holds the reporter it is given.
package com.dianping.titans.utils;

public class ReportHelper {
    private static MonitorUtils.Reporter reporter;

    public static void setReporter(MonitorUtils.Reporter r) {
        reporter = r;
    }

    public static MonitorUtils.Reporter getReporter() {
        return reporter;
    }
}
