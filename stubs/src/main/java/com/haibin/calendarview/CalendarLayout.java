// Stand-in for CalendarView (com.haibin.calendarview): the layout holding a CalendarView and the content under it;
// an upward fling collapses the calendar to the selected week, a downward one expands it to the month again.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;
    private final GestureDetector detector;

    public CalendarLayout(Context context) { this(context, null); }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Here only a fling toggles the state, and at once; the library follows a drag
                // with animation and has public expand and shrink methods.
                if (Math.abs(vy) <= Math.abs(vx)) return false;
                setExpand(vy > 0);
                return true;
            }
        });
    }

    public boolean isExpand() { return expand; }

    private void setExpand(boolean expand) {
        if (this.expand == expand) return;
        this.expand = expand;
        for (int n = 0; n < getChildCount(); n++)
            if (getChildAt(n) instanceof CalendarView) ((CalendarView) getChildAt(n)).showWeek(!expand);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { return detector.onTouchEvent(event) || super.onTouchEvent(event); }
}
