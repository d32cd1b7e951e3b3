// Stand-in for the Metrics SDK's DateUtil (not served): elapsed-time clock, process start time and day stamps.
package com.meituan.metrics.util;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final long LOADED_AT = SystemClock.elapsedRealtime();

    /** Milliseconds on the elapsed-time clock. */
    public static long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    public static long now() {
        return currentTime();
    }

    /**
     * The process start on the elapsed-time clock; when the system can't tell (or tells a later time), the time Metrics was
     * first loaded, never later than now (a host that restarts the clock, as Robolectric does for each test, would else
     * give a start in the future).
     */
    public static long startupTime() {
        long start = 0;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                start = Process.getStartElapsedRealtime();
            } catch (Throwable ignored) {
            }
        }
        return start > 0 && start <= currentTime() ? start : Math.min(LOADED_AT, currentTime());
    }

    /** Today as yyyyMMdd. */
    public static long getDateStamp() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }
}
