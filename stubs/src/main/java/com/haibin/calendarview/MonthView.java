// Stand-in for CalendarView (com.haibin.calendarview): a month grid (Sunday first, 6 rows with the days of the
// neighbouring months); subclasses draw the selection (onDrawSelected), the mark (onDrawScheme) and the texts
// (onDrawText), and size themselves in beforeDraw.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.GregorianCalendar;

public abstract class MonthView extends BaseView {
    int year, month;

    public MonthView(Context context) { super(context); }

    /** Draws the selection of a day; true lets the mark be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day and lunar text. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Called before drawing, once cell sizes are known. */
    protected void beforeDraw() { }

    void setup(int year, int month, Calendar today) {
        this.year = year;
        this.month = month;
        items.clear();
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        // The grid always starts on the Sunday on or before the 1st, unlike CalendarView, where
        // the first day of the week can be set to Sunday, Monday or Saturday.
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int n = 0; n < 42; n++) {
            Calendar day = new Calendar();
            day.setYear(first.get(java.util.Calendar.YEAR));
            day.setMonth(first.get(java.util.Calendar.MONTH) + 1);
            day.setDay(first.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            day.setCurrentDay(day.equals(today));
            items.add(day);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureCells(width);
        setMeasuredDimension(width, itemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells(getWidth());
        beforeDraw();
        applySchemes();
        for (int index = 0; index < items.size(); index++) {
            Calendar day = items.get(index);
            int x = (index % 7) * itemWidth, y = (index / 7) * itemHeight;
            boolean hasScheme = isMarked(day), selected = isSelected(day);
            boolean drawScheme = hasScheme;
            if (selected) drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            if (drawScheme) {
                if (day.getSchemeColor() != 0) schemePaint.setColor(day.getSchemeColor());
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }
}
