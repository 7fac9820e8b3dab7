// Stand-in for CalendarView (com.haibin.calendarview): the month view used when the layout names none: a filled
// circle behind the selected day, a dot under a marked one.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class DefaultMonthView extends MonthView {
    public DefaultMonthView(Context context) { super(context); }

    @Override
    protected boolean t(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2f, y + p / 2f, Math.min(q, p) * 0.4f, i);
        return true;
    }

    @Override
    protected void s(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + q / 2f, y + p - p / 8f, p / 16f, h);
    }

    @Override
    protected void u(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + r - p / 8f,
                isSelected ? k : calendar.isCurrentDay() ? l : !calendar.isCurrentMonth() ? c : hasScheme ? j : b_3);
        canvas.drawText(calendar.getLunar(), cx, y + r + p / 10f, isSelected ? e : hasScheme ? g : d);
    }
}
