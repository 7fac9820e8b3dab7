// Stand-in for CalendarView (com.haibin.calendarview): a pager of month views (1900 to 2099, Sunday first) with a week
// row for the collapsed CalendarLayout and a year view of twelve months. The month and week view classes come from
// the layout's month_view / week_view attributes (class names), else the default ones. Tapping a day selects it;
// changing month selects today in today's month, else the 1st.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1900, MONTHS = 200 * 12;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    final Map<String, Calendar> schemes = new HashMap<>();
    Calendar selected;
    private final Calendar today = new Calendar();
    private final ViewPager monthPager;
    private final WeekView weekView;
    private final GridLayout yearLayout;
    private final List<MonthView> monthViews = new ArrayList<>();
    private String monthViewClass = DefaultMonthView.class.getName();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private boolean selecting;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        selected = today;
        String weekViewClass = DefaultWeekView.class.getName();
        for (int n = 0; attrs != null && n < attrs.getAttributeCount(); n++) {
            if ("month_view".equals(attrs.getAttributeName(n))) monthViewClass = attrs.getAttributeValue(n);
            if ("week_view".equals(attrs.getAttributeName(n))) weekViewClass = attrs.getAttributeValue(n);
        }
        weekView = (WeekView) create(weekViewClass);
        weekView.owner = this;
        weekView.setup(selected, today);
        weekView.setVisibility(GONE);
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                weekView.measureCells(width);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(weekView.itemHeight * 6, MeasureSpec.EXACTLY));
            }
        };
        monthPager.setId(View.generateViewId());
        monthPager.setAdapter(new PagerAdapter() {
            public int getCount() { return MONTHS; }

            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MonthView view = (MonthView) create(monthViewClass);
                view.owner = CalendarView.this;
                view.setup(MIN_YEAR + position / 12, position % 12 + 1, today);
                container.addView(view);
                monthViews.add(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                monthViews.remove(object);
            }
        });
        monthPager.setCurrentItem(position(today.getYear(), today.getMonth()), false);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12, month = position % 12 + 1;
                if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
                if (selecting) return;
                Calendar day = new Calendar();
                day.setYear(year);
                day.setMonth(month);
                day.setDay(year == today.getYear() && month == today.getMonth() ? today.getDay() : 1);
                day.setCurrentMonth(true);
                day.setCurrentDay(day.equals(today));
                select(day, false);
            }
        });
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        yearLayout = new GridLayout(context);
        yearLayout.setColumnCount(3);
        yearLayout.setBackgroundColor(Color.WHITE);
        yearLayout.setVisibility(GONE);
        addView(yearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View create(String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("can't create calendar view " + className, e);
        }
    }

    private static int position(int year, int month) { return (year - MIN_YEAR) * 12 + month - 1; }

    public int getCurYear() { return today.getYear(); }

    public int getCurMonth() { return today.getMonth(); }

    public int getCurDay() { return today.getDay(); }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthChangeListener = listener; }

    /** Marks days: keys are the days' toString (yyyyMMdd), values carry the scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        refresh();
    }

    /** Shows the month of the day and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        c.setCurrentMonth(true);
        c.setCurrentDay(c.equals(today));
        select(c, false);
    }

    void select(Calendar day, boolean isClick) {
        Calendar c = new Calendar();
        c.setYear(day.getYear());
        c.setMonth(day.getMonth());
        c.setDay(day.getDay());
        c.setCurrentMonth(true);
        c.setCurrentDay(c.equals(today));
        Calendar marked = schemes.get(c.toString());
        if (marked != null) c.mergeScheme(marked);
        selected = c;
        int position = position(c.getYear(), c.getMonth());
        if (position < 0 || position >= MONTHS) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
            return;
        }
        if (monthPager.getCurrentItem() != position) {
            selecting = true;
            monthPager.setCurrentItem(position, false);
            selecting = false;
        }
        weekView.setup(c, today);
        refresh();
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    private void refresh() {
        for (MonthView v : monthViews) v.invalidate();
        weekView.invalidate();
    }

    /** Shows the twelve months of year; tapping one shows that month. */
    public void showYearSelectLayout(final int year) {
        // Builds plain month-name cells here; the library's year view draws each month's days.
        yearLayout.removeAllViews();
        int width = getWidth() > 0 ? getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView cell = new TextView(getContext());
            cell.setText(year + "年" + m + "月");
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 40, 0, 40);
            cell.setTextColor(year == today.getYear() && m == today.getMonth() ? 0xFFFF5A5F : 0xFF333333);
            cell.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    yearLayout.setVisibility(GONE);
                    monthPager.setVisibility(weekView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    monthPager.setCurrentItem(position(year, month), false);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            yearLayout.addView(cell, lp);
        }
        monthPager.setVisibility(GONE);
        weekView.setVisibility(GONE);
        yearLayout.setVisibility(VISIBLE);
    }

    public boolean isYearSelectLayoutVisible() { return yearLayout.getVisibility() == VISIBLE; }

    /** Week row only (true) or the month pager (false); used by CalendarLayout. */
    void showWeek(boolean week) {
        weekView.setup(selected, today);
        weekView.setVisibility(week ? VISIBLE : GONE);
        monthPager.setVisibility(week ? GONE : VISIBLE);
    }
}
