/*
 * Formats, parses and compares java.util.Date values with SimpleDateFormat and Calendar, using the
 * default time zone and locale. Every formatting helper goes through format(date, pattern), which
 * builds a new SimpleDateFormat on each call, so threads never share formatter state. parseDate is
 * the only parse path, and the comparison helpers treat text that will not parse as false.
 * friendly_time checks today, yesterday and the day before in that order, so each later branch
 * only sees older dates.
 */
package com.tn.omg.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 * <p>
 * Formatting helpers return "" for a null date. Times are read in the device's time zone.
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按指定格式格式化日期
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String format(Date date) {
        return format(date, DATE);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDate(Date date) {
        return format(date, DATE);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime(Date date) {
        return format(date, DATE_TIME);
    }

    /**
     * HH:mm
     */
    public static String getTime(Date date) {
        return format(date, TIME);
    }

    /**
     * 月份，1-12
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so adding 1 gives January as 1 and December as 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 日，1-31
     */
    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒时间戳按指定格式转为字符串
     */
    public static String longToString(long time, String pattern) throws ParseException {
        return format(new Date(time), pattern);
    }

    /**
     * 按指定格式解析日期
     *
     * @return null when the text is null or does not match the pattern
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // parse reads from the start of the text and may ignore trailing characters, and
            // leniency stays at its default, so an out-of-range field such as month 13 rolls over
            // into the next year.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 两个时间相差的整小时数（end - start，不足一小时的部分舍去）
     */
    public static int diffDate(Date start, Date end) {
        // Integer division truncates toward zero: 90 minutes gives 1, and -90 minutes gives -1.
        return (int) ((end.getTime() - start.getTime()) / HOUR);
    }

    /**
     * 当前时间是否晚于time
     *
     * @param time   时间，按pattern格式
     * @return false when time does not parse
     */
    public static boolean isCurrentLarge(String time, String pattern) {
        Date date = parseDate(time, pattern);
        return date != null && System.currentTimeMillis() > date.getTime();
    }

    /**
     * first是否晚于second（两者按同一格式）
     *
     * @return false when either does not parse
     */
    public static boolean isFirstLagre(String first, String second, String pattern) {
        Date firstDate = parseDate(first, pattern);
        Date secondDate = parseDate(second, pattern);
        return firstDate != null && secondDate != null && firstDate.getTime() > secondDate.getTime();
    }

    /**
     * 是否同一天
     */
    public static boolean isOneDay(Date date1, Date date2) {
        // Both dates are compared as formatted text; a null date formats to "", so it matches only
        // another null.
        return format(date1, DATE).equals(format(date2, DATE));
    }

    /**
     * 是否同一年的同一个月
     */
    public static boolean isOneMonth(Date date1, Date date2) {
        return format(date1, "yyyy-MM").equals(format(date2, "yyyy-MM"));
    }

    /**
     * 是否今天
     */
    public static boolean isToday(Date date) {
        return isOneDay(date, new Date());
    }

    /**
     * 是否昨天
     */
    public static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add crosses month and year boundaries, so on March 1 this gives the last day of
        // February.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isOneDay(date, yesterday.getTime());
    }

    /**
     * 友好的时间显示：刚刚 / N分钟前 / N小时前 / 昨天 HH:mm / 前天 HH:mm / N天前（十天以内）/ yyyy-MM-dd
     */
    public static String friendly_time(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0) {
            // 时间在将来（服务器与手机时钟不一致）
            return getDateTime(date);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (isToday(date)) {
            // Example: a post at 09:00 seen at 10:30 the same day is 90 minutes old and shows
            // "1小时前". A post at 23:50 seen at 00:05 is not today, so it falls through to "昨天
            // 23:50".
            if (diff < HOUR) {
                return diff / MINUTE + "分钟前";
            }
            return diff / HOUR + "小时前";
        }
        if (isYesterday(date)) {
            return "昨天 " + getTime(date);
        }
        Calendar beforeYesterday = Calendar.getInstance();
        beforeYesterday.add(Calendar.DAY_OF_MONTH, -2);
        if (isOneDay(date, beforeYesterday.getTime())) {
            return "前天 " + getTime(date);
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Counts calendar days back from today's midnight. Example: a date three days ago at 10:00
        // is 2 days 14 hours before midnight; minus 1 ms, divided by DAY, gives 2, plus 1 gives 3.
        // The 1 ms keeps a date exactly at a midnight in that same day.
        long days = (today.getTimeInMillis() - date.getTime() - 1) / DAY + 1;
        // One and two days back were already returned above, so this branch only gives 3 to 10.
        if (days <= 10) {
            return days + "天前";
        }
        return getDate(date);
    }
}
