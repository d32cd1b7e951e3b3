// Stand-in for the snare SDK's ExceptionListener (not served): told of a crash a catcher saw.
package com.meituan.snare.core;

public interface ExceptionListener {
    void onException(Thread thread, Throwable throwable);
}
