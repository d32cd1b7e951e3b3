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

    /** The process start on the elapsed-time clock; when the system can't tell (or tells a later time), the time Metrics was first loaded, or now when the clock was reset since. */
    public static long startupTime() {
        long start = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                start = Process.getStartElapsedRealtime();
            } catch (Throwable ignored) {
            }
        }
        long now = currentTime();
        if (start > 0 && start <= now) {
            return start;
        }
        // 时钟比首次加载时还早 (宿主里重新起了一次应用): 从现在算起
        return LOADED_AT <= now ? LOADED_AT : now;
    }

    /** Today as yyyyMMdd. */
    public static long getDateStamp() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }
}
