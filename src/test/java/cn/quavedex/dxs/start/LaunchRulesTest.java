package cn.quavedex.dxs.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import cn.quavedex.dxs.util.DateUtils;

/** 启动页的“当天首次打开”判断: 以本地日期为准, 跨午夜即为新的一天。 */
public class LaunchRulesTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void firstOpenOfTheDayFollowsLocalDate() {
        assertTrue(DateUtils.isSameDay(at(2026, Calendar.MAY, 3, 0, 1), at(2026, Calendar.MAY, 3, 23, 59)));
        assertFalse(DateUtils.isSameDay(at(2026, Calendar.MAY, 3, 23, 59), at(2026, Calendar.MAY, 4, 0, 1)));
        // 同一天号、不同年份不算同一天
        assertFalse(DateUtils.isSameDay(at(2025, Calendar.MAY, 3, 12, 0), at(2026, Calendar.MAY, 3, 12, 0)));
        // 从未记录(0)时总是新的一天
        assertFalse(DateUtils.isSameDay(0, at(2026, Calendar.MAY, 3, 12, 0)));
    }
}
