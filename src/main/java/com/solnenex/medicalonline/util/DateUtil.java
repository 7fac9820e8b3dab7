/*
 * Converts between date text, Date, Calendar and epoch milliseconds, and builds relative-time and
 * age descriptions on top. Each call makes a fresh SimpleDateFormat in Locale.CHINA and the device
 * time zone, so no formatter is shared between threads. All parsing goes through getDateByFormat.
 * The getters that take text (getYear, getMonth, getDay, getTimeIntervalArray) therefore fall back
 * to 0 ms, a 1970 date in the device zone, when the text does not parse. Offsets use Calendar.add,
 * which carries into months and years.
 */
package com.solnenex.medicalonline.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as text in a given pattern ("yyyy-MM-dd", "HH:mm:ss"...). Months given or returned as
 * numbers are 1 to 12. Unparseable text counts as 0 ms / no date.
 */
public class DateUtil {

    /**
     * Long so that 30 * DAY in getTimeStr, 2,592,000,000, is computed without int overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format(String pattern) {
        // A new instance every time, because SimpleDateFormat keeps parse state and must not be
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** The time of the text in ms, or 0 when it does not fit the pattern. */
    public static long convert2long(String date, String pattern) {
        Date d = getDateByFormat(date, pattern);
        // 0 stands for "no date"; getDateByFormat gives null instead where that must be told apart
        // from the epoch.
        return d == null ? 0 : d.getTime();
    }

    /** The date of the text, or null when it does not fit the pattern. */
    public static Date getDateByFormat(String date, String pattern) {
        if (date == null) return null;
        try {
            // The parser is lenient and reads only a prefix: "2024-02-30" becomes March 1, and
            // "2024-01-05 x" parses as January 5.
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    /** Now moved by offset units of the Calendar field (e.g. MONTH, -3), as text. */
    public static String getCurrentDateByOffset(String pattern, int calendarField, int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries into larger fields and clamps the day: January 31 plus one MONTH is
        // the last day of February.
        c.add(calendarField, offset);
        return format(pattern).format(c.getTime());
    }

    /** The date of the text moved by offset units of the Calendar field, in the same pattern. */
    public static String getStringByOffset(String date, String pattern, int calendarField, int offset) {
        Date d = getDateByFormat(date, pattern);
        // Text that does not parse comes back unchanged, not shifted.
        if (d == null) return date;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(calendarField, offset);
        return format(pattern).format(c.getTime());
    }

    /**
     * A time in ms as text. Values under one day are durations (a stopwatch's 75,000 ms is
     * "01:15" in "mm:ss") and are formatted without the time zone; larger values are times.
     */
    public static String getStringByFormat(long millis, String pattern) {
        SimpleDateFormat f = format(pattern);
        // Without GMT, a duration of 75,000 ms would come out as "08:01:15" in "HH:mm:ss" on a
        // UTC+8 device instead of "00:01:15".
        if (millis >= 0 && millis < DAY) f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    public static String getStringByFormat(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /** Days in the month (1 to 12) of the year. */
    public static int getDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() drops the current time fields so set gives midnight on day 1; Calendar months
        // are 0-based, hence month - 1; February 2024 gives 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Whole calendar days from the day of start to the day of end (negative when end is earlier). */
    public static int getOffectDay(long end, long start) {
        // Both ends go to local midnight first, so 23:59 and 00:01 the next day are 1 day apart;
        // rounding absorbs the 23- or 25-hour days around daylight-saving changes.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (double) DAY);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Calendar calendar(String date, String pattern) {
        Calendar c = Calendar.getInstance();
        // Text that does not parse gives 0 ms, so the getters below then report 1970 values.
        c.setTimeInMillis(convert2long(date, pattern));
        return c;
    }

    public static int getYear(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.YEAR);
    }

    /** Month 1 to 12. */
    public static int getMonth(String date, String pattern) {
        // Calendar.MONTH is 0-based, with January as 0.
        return calendar(date, pattern).get(Calendar.MONTH) + 1;
    }

    public static int getDay(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The age of earlier at later, both "yyyy-MM-dd": {years, months, days}, each part the
     * remainder after the larger ones (2019-03-20 at 2021-06-10 is {2, 2, 21}; 2021-01-31 at
     * 2021-03-01 is {0, 1, 1}, a month from Jan 31 being Feb 28).
     */
    public static int[] getTimeIntervalArray(String later, String earlier) {
        Calendar to = calendar(later, "yyyy-MM-dd");
        Calendar from = calendar(earlier, "yyyy-MM-dd");
        // Months are counted first: 2019-03-20 to 2021-06-10 is 2 * 12 + 5 - 2 = 27 months, and
        // the day part is 10 - 20 = -10.
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        int days = to.get(Calendar.DAY_OF_MONTH) - from.get(Calendar.DAY_OF_MONTH);
        // A negative day part means the last month is not complete: months drops to 26, from moves
        // 26 months on to 2021-05-20, and days becomes the 21 calendar days from there to
        // 2021-06-10.
        if (months > 0 && days < 0) {
            months--;
            Calendar c = (Calendar) from.clone();
            c.add(Calendar.MONTH, months);
            days = getOffectDay(to.getTimeInMillis(), c.getTimeInMillis());
        }
        // 26 months split into 2 years and 2 months.
        return new int[]{months / 12, months % 12, days};
    }

    /** A play position in ms as "mm:ss" ("HH:mm:ss" from one hour on). */
    public static String getTimeDescription2(long millis) {
        // Integer division drops the part below a second: 3,725,400 ms is 3,725 s, which is 1 h 2
        // min 5 s, "01:02:05".
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // A fixed locale keeps the digits ASCII whatever the device language.
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time told relative to now: 刚刚 (under a minute), N分钟前, N小时前,
     * N天前 (under 30 days), else its date "yyyy-MM-dd". Text that is no such time is returned as it is.
     */
    public static String getTimeStr(String time) {
        Date d = getDateByFormat(time, "yyyy-MM-dd HH:mm:ss");
        if (d == null) return time;
        // A time in the future gives a negative difference and so reads 刚刚.
        long diff = System.currentTimeMillis() - d.getTime();
        if (diff < 60 * 1000L) return "刚刚";
        // Division rounds down: 119 s is 1分钟前, and 36 hours further on is 1天前.
        if (diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
        if (diff < DAY) return diff / (60 * 60 * 1000L) + "小时前";
        if (diff < 30 * DAY) return diff / DAY + "天前";
        return format("yyyy-MM-dd").format(d);
    }
}
