/*
 * Shows a single wheel of years from 1900 to 2100. The wheel starts on the current year, or on the
 * year of a date passed to setTime. The date from setTime is kept whole in a Calendar. On 确定, a
 * copy of that Calendar gets only its year replaced, so month, day and time of day carry over into
 * the reported Date.
 */
package com.solnenex.view.pickview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Date picker; with Type.YEAR it has one wheel of years and 确定 reports the picked year as a Date. */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    public enum Type {
        YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    final NumberPicker yearWheel;
    /**
     * Holds the base date, which is now at construction or the last setTime. Only copies of it are
     * changed on confirm.
     */
    private final Calendar calendar = Calendar.getInstance();
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = addWheel();
        yearWheel.setMinValue(START_YEAR);
        yearWheel.setMaxValue(END_YEAR);
        yearWheel.setValue(calendar.get(Calendar.YEAR));
    }

    /** Starts the wheels on this date. */
    public void setTime(Date date) {
        // A null date falls back to the current moment.
        calendar.setTime(date == null ? new Date() : date);
        yearWheel.setValue(calendar.get(Calendar.YEAR));
    }

    /** Whether the wheels wrap around from the last value to the first. */
    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // Cloning leaves the base Calendar untouched, so repeated confirms all start from the
            // same date. For example, a base of 15 March 2020, 10:00 with 1995 picked reports 15
            // March 1995, 10:00. Because a default Calendar is lenient, a base of 29 February with
            // a non-leap year picked comes out as 1 March.
            Calendar picked = (Calendar) calendar.clone();
            picked.set(Calendar.YEAR, yearWheel.getValue());
            listener.onTimeSelect(picked.getTime());
        }
    }
}
