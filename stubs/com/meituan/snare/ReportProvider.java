// Stand-in for the snare SDK's ReportProvider (not served): adds the handler's own data to a crash record.
package com.meituan.snare;

public interface ReportProvider {
    Report createReport(ExceptionHandlerConfig config);
}
