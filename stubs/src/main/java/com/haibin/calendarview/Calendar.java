// Stand-in for CalendarView (com.haibin.calendarview): one day of the calendar, its lunar text (from the platform's
// ChineseCalendar) and its marks (scheme text, colour and extra schemes). toString is yyyyMMdd, the key of setSchemeDate.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public final class Calendar {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private int year, month, day;
    private boolean currentMonth, currentDay;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public static final class Scheme {
        private int shcemeColor;
        private String scheme;

        public Scheme() { }

        public Scheme(int color, String scheme) {
            shcemeColor = color;
            this.scheme = scheme;
        }

        public int getShcemeColor() { return shcemeColor; }

        public String getScheme() { return scheme; }
    }

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    /** 1 to 12. */
    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public boolean isCurrentMonth() { return currentMonth; }

    void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }

    public boolean isCurrentDay() { return currentDay; }

    void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }

    public String getScheme() { return scheme; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public List<Scheme> getSchemes() { return schemes; }

    public void addScheme(Scheme scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) { addScheme(new Scheme(color, text)); }

    /** Copies the marks of a scheme day onto this day. */
    void mergeScheme(Calendar marked) {
        scheme = marked.scheme;
        schemeColor = marked.schemeColor;
        schemes = marked.schemes;
    }

    void clearScheme() {
        scheme = null;
        schemeColor = 0;
        schemes = null;
    }

    /** Midnight of this day, local time. */
    public long getTimeInMillis() { return new GregorianCalendar(year, month - 1, day).getTimeInMillis(); }

    /** The lunar day (初一 ... 三十); on the first of a lunar month its name (正月 ..., 闰 before a leap month). */
    public String getLunar() {
        // Gives only day and month names here; on festival and solar-term days the library's lunar
        // text shows those instead.
        ChineseCalendar c = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int d = c.get(ChineseCalendar.DAY_OF_MONTH);
        if (d != 1) return LUNAR_DAYS[d - 1];
        String name = LUNAR_MONTHS[c.get(ChineseCalendar.MONTH)];
        return c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
    }

    boolean isSameDay(int y, int m, int d) { return year == y && month == m && day == d; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).isSameDay(year, month, day);
    }

    @Override
    public int hashCode() { return (year * 100 + month) * 100 + day; }

    @Override
    public String toString() { return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day; }
}
