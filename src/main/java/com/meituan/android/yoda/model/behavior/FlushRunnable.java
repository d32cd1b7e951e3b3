/*
 * A single shared Runnable that flushes BehaviorLogger when run.
 */
package com.meituan.android.yoda.model.behavior;

final class FlushRunnable implements Runnable {
    private static final FlushRunnable INSTANCE = new FlushRunnable();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    private FlushRunnable() {
    }

    @Override
    public void run() {
        BehaviorLogger.flush();
    }
}
