// Stand-in for the Jarvis SDK's JarvisThreadPriority (missing from the tree): the android.os.Process priority a Jarvis thread runs at.
package com.sankuai.android.jarvis;

import android.os.Process;

public enum JarvisThreadPriority {
    PRIORITY_BACKGROUND(Process.THREAD_PRIORITY_BACKGROUND),
    PRIORITY_DEFAULT(Process.THREAD_PRIORITY_DEFAULT),
    PRIORITY_FOREGROUND(Process.THREAD_PRIORITY_FOREGROUND);

    private final int threadPriority;

    JarvisThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return threadPriority;
    }
}
