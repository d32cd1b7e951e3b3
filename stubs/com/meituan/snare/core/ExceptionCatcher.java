// Stand-in for the snare SDK's ExceptionCatcher (not served): a crash source listeners register with.
package com.meituan.snare.core;

public interface ExceptionCatcher {
    void register(ExceptionListener listener);

    void unregister(ExceptionListener listener);
}
