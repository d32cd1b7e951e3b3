package cn.quavedex.dxs.util;

import java.util.Calendar;

/**
 * 日期比较。
 */
public class DateUtils {

    public static final long MINUTE_IN_MILLIS = 60 * 1000L;

    /**
     * 两个时间戳是否在本地时区的同一天。
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
