// Stand-in for the snare SDK's DefaultStrategy (not served): the default filter, which passes every crash on.
package com.meituan.snare;

public class DefaultStrategy implements ExceptionFilter {
    @Override
    public boolean shouldHandle(int level, Thread thread, Throwable throwable, ExceptionHandlerConfig config) {
        return true;
    }
}
