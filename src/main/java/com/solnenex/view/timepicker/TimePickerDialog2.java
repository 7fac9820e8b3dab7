/*
 * Builds its views in onCreate, which runs on the first show. It makes a title, two wheels and a
 * cancel/confirm row. The week wheel shows 20周 to 44周 and starts on 40周. The day wheel shows 0天 to
 * 6天 and starts on 0天. Wheel values are indexes into these label arrays. 确定 therefore hands the
 * listener the displayed strings, not numbers, and then closes.
 */
package com.solnenex.view.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Dialog to pick a gestational age at birth: a wheel of weeks ("38周") and one of days ("5天").
 * 确定 hands both texts to the TimePickListener and closes the dialog.
 */
public class TimePickerDialog2 extends Dialog {
    private static final int MIN_WEEK = 20;
    private static final int MAX_WEEK = 44;
    /**
     * The week wheel counts from 0, so this default becomes index 40 - 20 = 20.
     */
    private static final int DEFAULT_WEEK = 40;

    public interface TimePickListener {
        void choseTime(String weeks, String days);
    }

    private final String title;
    private TimePickListener listener;
    /**
     * These are null until onCreate runs, i.e. until the dialog is first shown.
     */
    NumberPicker weekWheel;
    NumberPicker dayWheel;
    Button confirmButton;

    public TimePickerDialog2(Context context, String title) {
        super(context);
        this.title = title;
    }

    public void setTimePickListener(TimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        // 12 dp in pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);

        LinearLayout wheels = new LinearLayout(context);
        // 44 - 20 + 1 = 25 entries, so both end weeks are included.
        String[] weeks = new String[MAX_WEEK - MIN_WEEK + 1];
        for (int i = 0; i < weeks.length; i++) {
            weeks[i] = (MIN_WEEK + i) + "周";
        }
        String[] days = new String[7];
        for (int i = 0; i < days.length; i++) {
            // Days run 0 to 6, because a seventh day would make the next whole week.
            days[i] = i + "天";
        }
        weekWheel = wheel(wheels, weeks);
        // setValue takes an index, not a week number.
        weekWheel.setValue(DEFAULT_WEEK - MIN_WEEK);
        dayWheel = wheel(wheels, days);
        root.addView(wheels);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The displayed labels are looked up by index. For example, week index 18 and
                    // day index 5 give "38周" and "5天".
                    listener.choseTime(weekWheel.getDisplayedValues()[weekWheel.getValue()],
                            dayWheel.getDisplayedValues()[dayWheel.getValue()]);
                }
                dismiss();
            }
        });
        // The content is set only after the wheels and listeners are ready.
        setContentView(root);
    }

    /**
     * Range 0 to length - 1 maps each wheel value one-to-one onto values. An empty array would
     * make the max -1.
     */
    private NumberPicker wheel(LinearLayout row, String[] values) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }
}
