/*
 * Creates threads named from a base name plus a running count, with a given stack size and, when a
 * priority is supplied, an Android thread priority set on the new thread before its task runs. The
 * class extends AtomicInteger so that it serves as its own counter.
 */
package com.sankuai.android.jarvis;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class JarvisThreadFactory extends AtomicInteger implements ThreadFactory {
    private final JarvisThreadPriority priority;
    private final long threadStackSize;
    private final String threadName;

    public JarvisThreadFactory(String threadName, long threadStackSize) {
        this(threadName, null, threadStackSize);
    }

    public JarvisThreadFactory(String threadName, JarvisThreadPriority priority, long threadStackSize) {
        this.threadName = threadName;
        this.priority = priority;
        this.threadStackSize = threadStackSize;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // getAndIncrement gives each call a distinct number even under concurrent calls: name#0,
        // then name#1, and so on.
        String name = threadName + "#" + getAndIncrement();
        Thread thread;

        if (priority == null) {
            thread = new Thread(null, runnable, name, threadStackSize);
        } else {
            // The one-argument Process.setThreadPriority changes the calling thread, so it must
            // run inside the new thread rather than here.
            thread = new Thread(null, new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(priority.getThreadPriority());
                    runnable.run();
                }
            }, name, threadStackSize);
        }

        return thread;
    }
}
