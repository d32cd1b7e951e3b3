// Stand-in for the snare SDK's ExceptionFilter (not served): decides whether a captured crash goes to a handler's reporter.
package com.meituan.snare;

public interface ExceptionFilter {
    /**
     * @param level 1 for a Java crash, 2 for a native one
     */
    boolean shouldHandle(int level, Thread thread, Throwable throwable, ExceptionHandlerConfig config);
}
