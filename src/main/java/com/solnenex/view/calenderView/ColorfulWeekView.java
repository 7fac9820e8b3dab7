package com.solnenex.view.calenderView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Week-row counterpart of ColorfulMonthView. There is no y, so positions are measured from the
 * row's top.
 */
public class ColorfulWeekView extends WeekView {

    private int circleRadius;


    public ColorfulWeekView(Context context) {
        super(context);

        // A software layer is set for the BlurMaskFilter paints below.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, h);
        h.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

    }

    @Override
    protected void s(Canvas canvas, Calendar calendar, int x) {
        int cx = x + q / 2;
        // The circle centre is at half of p, e.g. p = 80 gives 40.
        int cy = p / 2;
        canvas.drawCircle(cx, cy, circleRadius, h);
    }

    @Override
    protected boolean t(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        int cx = x + q / 2;
        int cy = p / 2;

        canvas.drawCircle(cx, cy, circleRadius, i);

        return true;
    }

    @Override
    protected void u(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // Same offsets as the month view without y. For p = 80 the day baseline is r - 10 and the
        // lunar baseline r + 8.
        int cy = -p / 8;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, k);
            canvas.drawText(calendar.getLunar(),
                    cx,
                    r + p / 10,
                    e);
        } else if (hasScheme) {
            // Only the current day gets l. Every other marked day uses j.
            Paint dayPaint;
            if (calendar.isCurrentDay()) {
                dayPaint = l;
            } else {
                calendar.isCurrentMonth();
                dayPaint = j;
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, dayPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    r + p / 10,
                    g);

        } else {
            Paint dayPaint;
            if (calendar.isCurrentDay()) {
                dayPaint = l;
            } else {
                calendar.isCurrentMonth();
                dayPaint = b_3;
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, dayPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    r + p / 10,
                    d);
        }


    }


    @Override
    protected void m() {
        // Dividing before multiplying drops the remainder, e.g. a minimum of 63 gives 12, then 24.
        circleRadius = Math.min(q, p) / 5 * 2;
    }


}
