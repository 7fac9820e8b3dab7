/*
 * Pins down the date and duration helpers under a fixed default time zone. They turn text into
 * epoch millis and format millis back as clock or duration text. They split the gap between two
 * dates into years, months and days, count month lengths and offsets, and label recent times
 * relative to now. The before and after methods swap the JVM default zone so the results don't
 * depend on the machine running them.
 */
package com.solnenex.medicalonline.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/** Date texts, stopwatch durations, ages and day counts the pregnancy and record screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * The zone in force before each test, put back afterwards so later tests in the same JVM see
     * their usual default.
     */
    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        // Every expectation below, including the HH:mm read-back, is written for this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void datesParseAndCompareByDay() {
        assertTrue(DateUtil.convert2long("2020-01-05", "yyyy-MM-dd") < DateUtil.convert2long("2020-01-06", "yyyy-MM-dd"));
        // The pattern is shorter than the text, and the trailing time is expected to be ignored,
        // so both calls give midnight of the same day.
        assertEquals(DateUtil.convert2long("2020-01-05", "yyyy-MM-dd"), DateUtil.convert2long("2020-01-05 18:30:00", "yyyy-MM-dd"));
        // Empty input yields 0 rather than an exception.
        assertEquals(0, DateUtil.convert2long("", "yyyy-MM-dd"));
        long t = DateUtil.convert2long("2021-06-10 08:30:00", "yyyy-MM-dd HH:mm:ss");
        assertEquals("08:30", DateUtil.getStringByFormat(t, "HH:mm"));
    }

    @Test
    public void shortValuesFormatAsDurations() {
        assertEquals("01:15", DateUtil.getStringByFormat(75 * 1000, "mm:ss"));
        // 3725 s is 1 h, 2 min and 5 s, so HH:mm:ss reads 01:02:05.
        assertEquals("01:02:05", DateUtil.getStringByFormat(3725 * 1000L, "HH:mm:ss"));
        assertEquals("01:05", DateUtil.getTimeDescription2(65_000));
        assertEquals("01:02:05", TimeFormatUtil.formatTime(3_725_000));
        // 59 999 ms is just under a minute, so the seconds truncate to 59 instead of rounding up
        // to 01:00.
        assertEquals("00:59", TimeFormatUtil.formatTime(59_999));
    }

    @Test
    public void ageIsYearsMonthsDays() {
        // The later date comes first: from 2019-03-20, two years reach 2021-03-20, two months
        // reach 2021-05-20, and 21 days reach 2021-06-10.
        assertArrayEquals(new int[]{2, 2, 21}, DateUtil.getTimeIntervalArray("2021-06-10", "2019-03-20"));
        // From a month-end across the 28-day February, the expected answer is one month and one
        // day.
        assertArrayEquals(new int[]{0, 1, 1}, DateUtil.getTimeIntervalArray("2021-03-01", "2021-01-31"));
        assertArrayEquals(new int[]{0, 0, 0}, DateUtil.getTimeIntervalArray("2021-06-10", "2021-06-10"));
        // A whole year across a leap year still counts as exactly one year.
        assertArrayEquals(new int[]{1, 0, 0}, DateUtil.getTimeIntervalArray("2021-02-28", "2020-02-28"));
    }

    @Test
    public void calendarArithmetic() {
        assertEquals(29, DateUtil.getDayOfMonth(2024, 2));
        assertEquals(28, DateUtil.getDayOfMonth(2023, 2));
        assertEquals(31, DateUtil.getDayOfMonth(2023, 12));
        // 28 days after 2021-02-20 crosses the 28-day February and lands on the 20th of March.
        assertEquals("2021-03-20", DateUtil.getStringByOffset("2021-02-20", "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 28));
        assertEquals(3, DateUtil.getMonth("2021-03-05", "yyyy-MM-dd"));
        assertEquals(5, DateUtil.getDay("2021-03-05", "yyyy-MM-dd"));
        long start = DateUtil.convert2long("2021-02-26", "yyyy-MM-dd");
        long end = DateUtil.convert2long("2021-03-01", "yyyy-MM-dd");
        // From 26 February to 1 March 2021 is 27, 28 and 1, which is three days; the end time is
        // passed first.
        assertEquals(3, DateUtil.getOffectDay(end, start));
    }

    @Test
    public void recentTimesAreRelative() {
        // Five minutes and one second back, formatted to whole seconds, still falls in the fifth
        // minute, which gets the five-minutes-ago label.
        String fiveMinutesAgo = DateUtil.getStringByFormat(System.currentTimeMillis() - 5 * 60 * 1000 - 1000, "yyyy-MM-dd HH:mm:ss");
        assertEquals("5分钟前", DateUtil.getTimeStr(fiveMinutesAgo));
        // A time long past shows only its day, without the clock time.
        assertEquals("2019-07-25", DateUtil.getTimeStr("2019-07-25 10:00:00"));
    }
}
