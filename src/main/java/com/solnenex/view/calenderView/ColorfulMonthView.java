/*
 * Draws each day cell of a month grid for the calendar library. A glowing circle marks selected or
 * marked days, and the day number and lunar label are drawn above it. The library calls beforeDraw
 * first, which sets the circle radius from the cell size. The selection and scheme hooks then draw
 * that circle, and onDrawText picks paints by selection, marking, today and current month.
 */
package com.solnenex.view.calenderView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class ColorfulMonthView extends MonthView {

    private Paint lunarPaint = new Paint();


    private int circleRadius;


    public ColorfulMonthView(Context context) {
        super(context);
        // Uses a software layer because BlurMaskFilter has no effect with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, selectedPaint);
        // A SOLID blur with radius 30 keeps the circle filled and adds a glow around its edge.
        selectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);
        schemePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        lunarPaint.setAntiAlias(true);
        lunarPaint.setStyle(Paint.Style.FILL);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setColor(0xFF333333);
        lunarPaint.setFakeBoldText(true);
        dipToPx(getContext(), 4);
        dipToPx(getContext(), 2);
        dipToPx(getContext(), 8);

    }

    private static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 绘制日期文字和农历
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否为标记的日期
     * @param isSelected 是否选中
     */

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // Halving uses integer division and rounds down, e.g. itemWidth = 75 gives x + 37.
        int cx = x + itemWidth / 2;
        // The day baseline sits itemHeight/8 above and the lunar baseline itemHeight/10 below. For
        // itemHeight = 80 these are textBaseLine + y - 10 and textBaseLine + y + 8.
        int cy = y - itemHeight / 8;

        // Selection decides the paints first. Marked days then use the scheme paints, and all
        // other days use the normal paints.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + cy, selectedTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx,
                    textBaseLine + y + itemHeight / 10,
                    selectedLunarTextPaint);
        } else if (hasScheme) {
            // For marked days, today's paint comes first, then the current month's scheme paint,
            // and days outside the month use the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + cy,
                    calendar.isCurrentDay() ? currentDayTextPaint :
                            calendar.isCurrentMonth() ? schemeTextPaint : otherMonthTextPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    textBaseLine + y + itemHeight / 10,
                    schemeLunarTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + cy,
                    calendar.isCurrentDay() ? currentDayTextPaint :
                            calendar.isCurrentMonth() ?currentMonthTextPaint : otherMonthTextPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    textBaseLine + y + itemHeight / 10,
                    lunarTextPaint);
        }

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // The circle is centred in the cell, so it sits behind the text drawn by onDrawText.
        canvas.drawCircle(cx, cy, circleRadius, this.selectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        calendar.getScheme();
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // Uses the same centre and radius as the selected circle, but the scheme paint.
        canvas.drawCircle(cx, cy, circleRadius, schemePaint);
    }

    @Override
    protected void beforeDraw() {
        // Divides before multiplying, so the result is rounded down first. For a 75 by 80 cell
        // this gives 75 / 5 = 15, times 2 = 30; a 77-wide cell also gives 30.
        circleRadius = Math.min(itemWidth, itemHeight) / 5 * 2;
    }
}
