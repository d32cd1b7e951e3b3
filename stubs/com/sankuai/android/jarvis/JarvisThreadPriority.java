// Stand-in for the Jarvis SDK's JarvisThreadPriority (not served): thread priorities as android.os.Process values.
package com.sankuai.android.jarvis;

import android.os.Process;

public enum JarvisThreadPriority {
    PRIORITY_LOW(Process.THREAD_PRIORITY_LOWEST),
    PRIORITY_BACKGROUND(Process.THREAD_PRIORITY_BACKGROUND),
    PRIORITY_NORMAL(Process.THREAD_PRIORITY_DEFAULT),
    PRIORITY_HIGH(Process.THREAD_PRIORITY_DISPLAY);

    private final int threadPriority;

    JarvisThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return threadPriority;
    }
}
