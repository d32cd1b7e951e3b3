/*
 * Abstracts where runnables execute: immediate or delayed posting, background, IO and main
 * variants, and cancelling a posted runnable.
 */
package com.meituan.android.cipstorage;

public interface TaskExecutor {

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    @Deprecated
    void postDelayedFlagged(Runnable runnable, long delayMillis, boolean cancelPrevious);

    void postBackground(Runnable runnable);

    void postBackgroundDelayed(Runnable runnable, long delayMillis);

    void postIo(Runnable runnable);

    void postMain(Runnable runnable);

    void cancel(Runnable runnable);

}
