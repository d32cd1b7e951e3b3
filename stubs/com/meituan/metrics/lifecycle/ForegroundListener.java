// Stand-in for the Metrics SDK's ForegroundListener (not served): app going to background / foreground.
package com.meituan.metrics.lifecycle;

public interface ForegroundListener {
    void onBackground();

    void onForeground();
}
