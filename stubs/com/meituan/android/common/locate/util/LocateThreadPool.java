// Stand-in for the locate SDK's LocateThreadPool (missing from the tree): background pool for location work; priority tasks go to the front of the queue.
package com.meituan.android.common.locate.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LocateThreadPool {
    private static final LocateThreadPool INSTANCE = new LocateThreadPool();

    private final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, queue, r -> new Thread(r, "locate-pool"));

    public static LocateThreadPool getInstance() {
        return INSTANCE;
    }

    public void submit(Runnable runnable) {
        executor.execute(runnable);
    }

    /** highPriority 为 true 时排到队首 */
    public void submitByPriority(Runnable runnable, boolean highPriority) {
        if (highPriority && executor.getPoolSize() >= executor.getCorePoolSize()) {
            queue.offerFirst(runnable);
        } else {
            executor.execute(runnable);
        }
    }
}
