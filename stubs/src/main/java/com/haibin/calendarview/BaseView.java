// Stand-in for CalendarView (com.haibin.calendarview): what month and week views share: the paints and cell sizes
// their subclasses draw with, the days shown, marks and selection,
// and tapping a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields here lack the library's m prefix (the library has names such as mCurMonthTextPaint,
 * mItemWidth and mTextBaseLine). The paints also keep fixed colours, where the library takes them
 * from the CalendarView's attributes.
 */
public abstract class BaseView extends View {
    /** Day text: current month. */
    protected Paint currentMonthTextPaint = text(0xFF333333, 16);
    /** Day text: other months. */
    protected Paint otherMonthTextPaint = text(0xFFCCCCCC, 16);
    /** Lunar text. */
    protected Paint lunarTextPaint = text(0xFF999999, 10);
    /** Lunar text of the selected day. */
    protected Paint selectedLunarTextPaint = text(Color.WHITE, 10);
    /** Lunar text of a marked day. */
    protected Paint schemeLunarTextPaint = text(0xFF999999, 10);
    /** Mark background; its colour is set to the day's scheme colour before drawing. */
    protected Paint schemePaint = fill(0xFFFF5A5F);
    /** Selection background. */
    protected Paint selectedPaint = fill(0xFF46CBFF);
    /** Day text of a marked day. */
    protected Paint schemeTextPaint = text(0xFF333333, 16);
    /** Day text of the selected day. */
    protected Paint selectedTextPaint = text(Color.WHITE, 16);
    /** Day text of today. */
    protected Paint currentDayTextPaint = text(0xFFFF5A5F, 16);
    /** Cell height, cell width, text baseline within a cell (px). */
    protected int itemHeight, itemWidth, textBaseLine;

    final List<Calendar> items = new ArrayList<>();
    CalendarView owner;

    public BaseView(Context context) { super(context); }

    private Paint text(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    private static Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    /** Cell sizes and baseline for a view of the given width; cells are 56dp high. */
    void measureCells(int width) {
        itemWidth = width / 7;
        itemHeight = (int) (56 * getContext().getResources().getDisplayMetrics().density);
        Paint.FontMetrics fm = currentMonthTextPaint.getFontMetrics();
        textBaseLine = (int) (itemHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2);
    }

    /** Copies the owner's marks onto the shown days. */
    void applySchemes() {
        for (Calendar day : items) {
            Calendar marked = owner == null ? null : owner.schemes.get(day.toString());
            if (marked != null) day.mergeScheme(marked);
            else day.clearScheme();
        }
    }

    boolean isMarked(Calendar day) { return owner != null && owner.schemes.containsKey(day.toString()); }

    boolean isSelected(Calendar day) { return owner != null && day.equals(owner.selected); }

    /** The day at a point, or null. */
    Calendar dayAt(float x, float y) {
        if (itemWidth == 0 || itemHeight == 0) return null;
        int index = (int) (y / itemHeight) * 7 + (int) (x / itemWidth);
        return x < 0 || y < 0 || x >= itemWidth * 7 || index >= items.size() ? null : items.get(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selects on any ACTION_UP over a day, even at the end of a drag; the library's views
        // count a touch as a click only if it barely moved.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar day = dayAt(event.getX(), event.getY());
            if (day != null && owner != null) owner.select(day, true);
        }
        return true;
    }
}
