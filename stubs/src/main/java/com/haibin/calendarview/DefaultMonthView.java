// Stand-in for CalendarView (com.haibin.calendarview): the month view used when the layout names none: a filled
// circle behind the selected day, a dot under a marked one.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class DefaultMonthView extends MonthView {
    public DefaultMonthView(Context context) { super(context); }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight / 2f, Math.min(itemWidth, itemHeight) * 0.4f, selectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight - itemHeight / 8f, itemHeight / 16f, schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + textBaseLine - itemHeight / 8f,
                isSelected ? selectedTextPaint : calendar.isCurrentDay() ? currentDayTextPaint : !calendar.isCurrentMonth() ? otherMonthTextPaint : hasScheme ? schemeTextPaint : currentMonthTextPaint);
        canvas.drawText(calendar.getLunar(), cx, y + textBaseLine + itemHeight / 10f, isSelected ? selectedLunarTextPaint : hasScheme ? schemeLunarTextPaint : lunarTextPaint);
    }
}
