/*
 * Robolectric test that shows the week-and-day dialog, sets its two wheels and checks the text
 * handed to the listener on confirm.
 */
package com.solnenex.view.timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimePickerDialog2Test {

    @Test
    public void confirmReturnsPickedWeeksAndDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerDialog2 dialog = new TimePickerDialog2(activity, "请选择出生孕周");
        // Window features must be requested before the window gets its content, so this call has
        // to come before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        final List<String> picked = new ArrayList<>();
        dialog.setTimePickListener(new TimePickerDialog2.TimePickListener() {
            @Override
            public void choseTime(String weeks, String days) {
                picked.add(weeks + "+" + days);
            }
        });
        // The week wheel's value is an offset from 20 weeks: 38 - 20 = 18 is expected to come back
        // as 38周.
        dialog.weekWheel.setValue(38 - 20);
        dialog.dayWheel.setValue(5);
        dialog.confirmButton.performClick();
        assertEquals("[38周+5天]", picked.toString());
        assertFalse(dialog.isShowing());
    }
}
