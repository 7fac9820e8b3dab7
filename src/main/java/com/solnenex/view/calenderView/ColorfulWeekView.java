/*
 * Draws each day of a one-row week strip for the calendar library, with the same glow circles and
 * text layout as the month view. No y offset is used because every cell starts at the top.
 * beforeDraw sets the radius before the scheme, selection and text hooks use it.
 */
package com.solnenex.view.calenderView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class ColorfulWeekView extends WeekView {

    private int circleRadius;


    public ColorfulWeekView(Context context) {
        super(context);

        // The software layer lets the blur filter draw; each circle gets a solid glow of radius
        // 30.
        setLayerType(View.LAYER_TYPE_SOFTWARE, selectedPaint);
        selectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);
        schemePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + itemWidth / 2;
        // The circle centre is at half of itemHeight, e.g. 80 gives 40.
        int cy = itemHeight / 2;
        canvas.drawCircle(cx, cy, circleRadius, schemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        // The circle is centred in the cell. For example, x = 150 with a 60-wide, 80-high cell
        // gives (180, 40).
        int cx = x + itemWidth / 2;
        int cy = itemHeight / 2;

        canvas.drawCircle(cx, cy, circleRadius, selectedPaint);

        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        // Same offsets as the month view without y. For itemHeight = 80 the day baseline is
        // textBaseLine - 10 and the lunar baseline textBaseLine + 8.
        int cy = -itemHeight / 8;

        // Selected days use the selected paints; marked days use the scheme lunar paint; all other
        // days use the plain lunar paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + cy, selectedTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx,
                    textBaseLine + itemHeight / 10,
                    selectedLunarTextPaint);
        } else if (hasScheme) {
            // Only the current day gets currentDayTextPaint. Every other marked day uses schemeTextPaint.
            Paint dayPaint;
            if (calendar.isCurrentDay()) {
                dayPaint = currentDayTextPaint;
            } else {
                calendar.isCurrentMonth();
                dayPaint = schemeTextPaint;
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + cy, dayPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    textBaseLine + itemHeight / 10,
                    schemeLunarTextPaint);

        } else {
            // Only today gets currentDayTextPaint; every other day, including days outside the
            // current month, uses currentMonthTextPaint.
            Paint dayPaint;
            if (calendar.isCurrentDay()) {
                dayPaint = currentDayTextPaint;
            } else {
                calendar.isCurrentMonth();
                dayPaint = currentMonthTextPaint;
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + cy, dayPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    textBaseLine + itemHeight / 10,
                    lunarTextPaint);
        }


    }


    @Override
    protected void beforeDraw() {
        // Two fifths of the shorter side, rounded down at the division. A 60 by 80 cell gives 60 /
        // 5 * 2 = 24.
        circleRadius = Math.min(itemWidth, itemHeight) / 5 * 2;
    }


}
