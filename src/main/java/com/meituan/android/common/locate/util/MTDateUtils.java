/*
 * Static date helpers: day and Monday-based week equality of two millisecond timestamps,
 * truncation of a timestamp to the start of its day, and a strict elapsed-interval check. Day
 * comparison and truncation both go through the shared yyyy-MM-dd formatter, so they follow that
 * formatter's time zone.
 */
package com.meituan.android.common.locate.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MTDateUtils {
    public static final SimpleDateFormat mYearMonthDayHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat mHMS = new SimpleDateFormat("HH:mm:ss:SSS", Locale.CHINA);
    public static final SimpleDateFormat mMonthDayHMS = new SimpleDateFormat("MMddHHmmss", Locale.CHINA);
    public static final SimpleDateFormat mYearMonthDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat mMS = new SimpleDateFormat("mmss", Locale.CHINA);

    /**
     * Formats both instants as yyyy-MM-dd and compares the strings, so 23:59 and 00:01 of the next
     * day count as different days; any formatting exception is logged and yields false.
     */
    public static boolean isSameDay(long time1, long time2) {
        try {

            if (time1 == time2) {
                return true;
            }

            String date1 = mYearMonthDay.format(new Date(time1));
            String date2 = mYearMonthDay.format(new Date(time2));

            if (date1.equals(date2)) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.d("isSameDay exception: " + e.getMessage());
        }

        return false;
    }

    public static boolean isSameWeek(long time1, long time2) {

        if (time1 == time2) {
            return true;
        }

        try {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();

            c1.setFirstDayOfWeek(Calendar.MONDAY);
            c2.setFirstDayOfWeek(Calendar.MONDAY);

            c1.setTime(new Date(time1));
            c2.setTime(new Date(time2));

            int yearDiff = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
            // A one-year gap is accepted only when the earlier timestamp falls in December,
            // because the last days of December can carry the next year's week 1; e.g. Dec 30 and
            // Jan 2 may both report WEEK_OF_YEAR 1.
            if (yearDiff == 0 || (yearDiff == 1 && c2.get(Calendar.MONTH) == 11)
                    || (yearDiff == -1 && c1.get(Calendar.MONTH) == 11)) {
                if (c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.log(e);
            return false;
        }

        return false;
    }

    /**
     * Round-trips through yyyy-MM-dd to drop the time of day, e.g. 14:30:05 on some date becomes
     * 00:00:00 of that date; if parsing fails, the input is returned unchanged.
     */
    public static long searchStartTime(long startTime) {
        String startString = mYearMonthDay.format(startTime);

        try {
            return mYearMonthDay.parse(startString).getTime();
        } catch (ParseException e) {
            LogUtils.d("parse date exception : " + e.getMessage());
            LogUtils.log(e);
        }
        return startTime;
    }

    /**
     * True only when the elapsed time is strictly below interval; a nowTime earlier than lastTime
     * gives a negative difference and so also passes.
     */
    public static boolean intervalOK(long lastTime, long nowTime, long interval) {
        return nowTime - lastTime < interval;
    }

}
