// Stand-in for CalendarView (com.haibin.calendarview): one week row (Sunday first); subclasses draw the selection
// (onDrawSelected), the mark (onDrawScheme) and the texts (onDrawText), and size themselves in beforeDraw.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.GregorianCalendar;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) { super(context); }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    /** Called before drawing, once cell sizes are known. */
    protected void beforeDraw() { }

    /** Shows the week holding day; days of the month of day count as the current month. */
    void setup(Calendar day, Calendar today) {
        items.clear();
        GregorianCalendar first = new GregorianCalendar(day.getYear(), day.getMonth() - 1, day.getDay());
        // The row always starts on the Sunday on or before the given day, unlike CalendarView,
        // where the first day of the week can be set to Sunday, Monday or Saturday.
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int n = 0; n < 7; n++) {
            Calendar c = new Calendar();
            c.setYear(first.get(java.util.Calendar.YEAR));
            c.setMonth(first.get(java.util.Calendar.MONTH) + 1);
            c.setDay(first.get(java.util.Calendar.DAY_OF_MONTH));
            c.setCurrentMonth(c.getMonth() == day.getMonth());
            c.setCurrentDay(c.equals(today));
            items.add(c);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureCells(width);
        setMeasuredDimension(width, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells(getWidth());
        beforeDraw();
        applySchemes();
        for (int index = 0; index < items.size(); index++) {
            Calendar day = items.get(index);
            int x = index * itemWidth;
            boolean hasScheme = isMarked(day), selected = isSelected(day);
            boolean drawScheme = hasScheme;
            if (selected) drawScheme = onDrawSelected(canvas, day, x, hasScheme) && hasScheme;
            if (drawScheme) {
                if (day.getSchemeColor() != 0) schemePaint.setColor(day.getSchemeColor());
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }
}
