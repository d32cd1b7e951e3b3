/*
 * Supplies the current wall-clock time in milliseconds, delegating to the SystemClock set through
 * setSystemClock when there is one and to System.currentTimeMillis otherwise; setting null
 * restores the default.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.SystemClock;

public class ClockProxy {
    /**
     * Volatile so a clock set on one thread is seen by readers on other threads without locking.
     */
    private static volatile SystemClock sSysClock;

    public static long currentTimeMillis() {
        if (sSysClock != null) return sSysClock.getCurrentMillis();
        return System.currentTimeMillis();
    }

    public static void setSystemClock(SystemClock systemClock) {
        sSysClock = systemClock;
    }
}
