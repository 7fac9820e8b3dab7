/*
 * Robolectric tests that drive the two wheel pickers as a user would: build one on a resumed
 * activity, give it data or a start time, set wheel values directly, press confirm and check what
 * the listener got. The options picker takes three nested lists, each inner list belonging to the
 * item at the same index one level up, and reports wheel indexes. The year picker's wheel holds
 * the year itself.
 */
package com.solnenex.view.pickview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the pickers have a live
        // window to show their dialogs on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ArrayList<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    @Test
    public void optionsPickerReturnsPickedIndexes() {
        ArrayList<String> provinces = list("广东", "浙江");
        ArrayList<ArrayList<String>> cities = new ArrayList<>(Arrays.asList(list("广州", "深圳"), list("杭州")));
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(list("天河", "越秀"), list("南山", "福田", "宝安"))),
                new ArrayList<>(Arrays.asList(list("西湖")))));
        final List<int[]> picked = new ArrayList<>();
        OptionsPickerView picker = new OptionsPickerView(activity);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                picked.add(new int[]{options1, options2, options3});
            }
        });
        picker.setPicker(provinces, cities, areas, true);
        picker.show();
        // Right after show, the third wheel is expected to list the areas of province 0, city 0,
        // which is the first innermost list.
        assertArrayEquals(new String[]{"天河", "越秀"}, picker.wheel3.getDisplayedValues());

        picker.wheel2.setValue(1);
        picker.wheel3.setValue(1);
        picker.confirmButton.performClick();
        assertEquals(1, picked.size());
        // The expected indexes trace the wheel moves: the province wheel was left at 0, the city
        // wheel moved to 1 and the area wheel moved to 1, with exactly one listener call.
        assertArrayEquals(new int[]{0, 1, 1}, picked.get(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void timePickerReturnsPickedYear() {
        final List<Date> picked = new ArrayList<>();
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR);
        Calendar start = Calendar.getInstance();
        start.set(2020, Calendar.JANUARY, 1);
        picker.setTime(start.getTime());
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                picked.add(date);
            }
        });
        picker.show();
        assertEquals(2020, picker.yearWheel.getValue());
        picker.yearWheel.setValue(2023);
        picker.confirmButton.performClick();
        Calendar c = Calendar.getInstance();
        c.setTime(picked.get(0));
        assertEquals(2023, c.get(Calendar.YEAR));
    }
}
