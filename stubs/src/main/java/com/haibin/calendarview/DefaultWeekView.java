// Stand-in for CalendarView (com.haibin.calendarview): the week view used when the layout names none, drawn like DefaultMonthView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class DefaultWeekView extends WeekView {
    public DefaultWeekView(Context context) { super(context); }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + itemWidth / 2f, itemHeight / 2f, Math.min(itemWidth, itemHeight) * 0.4f, selectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + itemWidth / 2f, itemHeight - itemHeight / 8f, itemHeight / 16f, schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine - itemHeight / 8f,
                isSelected ? selectedTextPaint : calendar.isCurrentDay() ? currentDayTextPaint : !calendar.isCurrentMonth() ? otherMonthTextPaint : hasScheme ? schemeTextPaint : currentMonthTextPaint);
        canvas.drawText(calendar.getLunar(), cx, textBaseLine + itemHeight / 10f, isSelected ? selectedLunarTextPaint : hasScheme ? schemeLunarTextPaint : lunarTextPaint);
    }
}
