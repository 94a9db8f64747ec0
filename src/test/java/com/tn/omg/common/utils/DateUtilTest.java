/*
 * Tests DateUtil's formatting, parsing, string comparison and relative-time wording against dates
 * built in the default time zone, so the expected strings are local clock values.
 */
package com.tn.omg.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    /**
     * Takes a 1-based month and zero seconds. clear() drops the current time's leftover fields and
     * milliseconds, so the result is exact: date(2018, 3, 7, 9, 5) is 7 March 2018 09:05:00.000.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        return c.getTime();
    }

    @Test
    public void formatsWithThePatternTheScreensUse() {
        Date d = date(2018, 3, 7, 9, 5);
        assertEquals("2018-03-07 09:05:00", DateUtil.getDateTime(d));
        assertEquals("2018-03-07", DateUtil.getDate(d));
        assertEquals("2018年03月07日", DateUtil.format(d, "yyyy年MM月dd日"));
        // A null date is expected to give an empty string rather than throw.
        assertEquals("", DateUtil.format(null, "yyyy-MM-dd"));
    }

    @Test
    public void payPasswordWindowCountsWholeHours() {
        Date first = date(2018, 3, 7, 9, 0);
        // From 09:00 to 08:59 the next day is 23 h 59 min, expected as 23, so the hour count is
        // truncated, not rounded.
        assertEquals(23, DateUtil.diffDate(first, date(2018, 3, 8, 8, 59)));
        assertEquals(24, DateUtil.diffDate(first, date(2018, 3, 8, 9, 0)));
    }

    @Test
    public void comparesTimesWrittenInTheSamePattern() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        assertTrue(DateUtil.isFirstLagre("2018-03-07 09:00:01", "2018-03-07 09:00:00", pattern));
        // Equal times give false, so the first must be strictly later.
        assertFalse(DateUtil.isFirstLagre("2018-03-07 09:00:00", "2018-03-07 09:00:00", pattern));
        assertTrue(DateUtil.isCurrentLarge("2000-01-01 00:00:00", pattern));
        assertFalse(DateUtil.isCurrentLarge("2999-01-01 00:00:00", pattern));
        // A string that does not fit the pattern is expected to give null rather than an
        // exception.
        assertNull(DateUtil.parseDate("1990/01/01", "yyyy-MM-dd"));
    }

    @Test
    public void friendlyTimeByAge() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.friendly_time(new Date(now - 20 * 1000L)));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Only the hour and minute are set, so the seconds come from now. The expected text shows
        // just HH:mm after the word for yesterday.
        yesterday.set(Calendar.HOUR_OF_DAY, 8);
        yesterday.set(Calendar.MINUTE, 30);
        assertEquals("昨天 08:30", DateUtil.friendly_time(yesterday.getTime()));
        // A date years old is shown as a plain yyyy-MM-dd date.
        assertEquals("2001-02-03", DateUtil.friendly_time(date(2001, 2, 3, 10, 0)));
    }

    @Test
    public void aDateOnlyValueThreeDaysAgoIsThreeDaysAgo() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        // Rebuilt through date() at 00:00 so that the value carries no time of day, whatever hour
        // the test runs at.
        Date midnight = date(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 0, 0);
        assertEquals("3天前", DateUtil.friendly_time(midnight));
    }
}
