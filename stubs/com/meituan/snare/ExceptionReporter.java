// Stand-in for the snare SDK's ExceptionReporter (not served): receives each crash a handler accepted.
package com.meituan.snare;

public interface ExceptionReporter {
    void report(ExceptionRecord record);
}
