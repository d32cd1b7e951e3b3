// Stand-in for the log-report switcher's LogReportSwitch (not served): the switch is set by a remote (Luban) config that can't be had, so log reporting stays off.
package com.dianping.logreportswitcher;

public class LogReportSwitch {
    private static final LogReportSwitch INSTANCE = new LogReportSwitch();
    private volatile boolean logEnabled;

    public static LogReportSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
