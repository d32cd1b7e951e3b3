// Stand-in for the snare SDK's ExceptionRecord (not served): one captured crash as handed to a reporter.
package com.meituan.snare;

public class ExceptionRecord {
    public final int type;
    public final String message;
    public final String envInfo;
    public final Report report;
    public final String threadTag;

    public ExceptionRecord(int type, String message, String envInfo, Report report, String threadTag) {
        this.type = type;
        this.message = message;
        this.envInfo = envInfo;
        this.report = report;
        this.threadTag = threadTag;
    }
}
