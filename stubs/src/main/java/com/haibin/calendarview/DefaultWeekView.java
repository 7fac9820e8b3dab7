// Stand-in for CalendarView (com.haibin.calendarview): the week view used when the layout names none, drawn like DefaultMonthView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class DefaultWeekView extends WeekView {
    public DefaultWeekView(Context context) { super(context); }

    @Override
    protected boolean t(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2f, p / 2f, Math.min(q, p) * 0.4f, i);
        return true;
    }

    @Override
    protected void s(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + q / 2f, p - p / 8f, p / 16f, h);
    }

    @Override
    protected void u(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, r - p / 8f,
                isSelected ? k : calendar.isCurrentDay() ? l : !calendar.isCurrentMonth() ? c : hasScheme ? j : b_3);
        canvas.drawText(calendar.getLunar(), cx, r + p / 10f, isSelected ? e : hasScheme ? g : d);
    }
}
