/*
 * Builds a bottom-anchored, full-width dialog with a cancel/confirm bar above a horizontal row
 * that holds wheels. The row is empty until a subclass calls addWheel from its constructor. The
 * subclass refills its wheels through fill, which tolerates null and empty lists. 确定 calls the
 * subclass's onConfirm before closing, so the subclass can read the wheels while they still hold
 * the user's choice. 取消 closes without calling onConfirm.
 */
package com.solnenex.view.pickview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Bottom sheet with a 取消 / 确定 bar over a row of wheels. Subclasses add their wheels and report
 * the picked values in onConfirm, which 确定 calls before closing.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout wheels;
    /**
     * Package-private so code in this package can reach the confirm button; its click listener is
     * set in the constructor.
     */
    final Button confirmButton;

    public BasePickerView(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setBackgroundColor(Color.TRANSPARENT);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(cancel);
        // An empty view with weight 1 takes all the spare width, which pushes 取消 to the left edge
        // and 确定 to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirmButton);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(wheels);
        dialog = new Dialog(context);
        // Requesting no title must happen before setContentView, because window features cannot be
        // requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is docked to the bottom of the screen, spans the full width, and is only
            // as tall as the bar plus the wheels.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs first, so listeners get the picked values before the dialog goes
                // away.
                onConfirm();
                dialog.dismiss();
            }
        });
    }

    protected abstract void onConfirm();

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so a tap
        // scrolls the wheel and does not open the keyboard for typing.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives every wheel an equal share of the row, e.g. three wheels
        // each get a third.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows items on the wheel (one blank row when there are none) and selects index. */
    protected static void fill(NumberPicker wheel, List<String> items, int index) {
        int n = items == null ? 0 : items.size();
        // The old labels are cleared before the range changes. Otherwise the wheel would check its
        // old label array against the new min and max, e.g. when switching from 3 labels to 8.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, n - 1));
        wheel.setDisplayedValues(n == 0 ? new String[]{""} : items.toArray(new String[0]));
        // The index is clamped into the new range. For example, index 5 with 3 items selects 2.
        // With no items, n - 1 is -1, so the result is max(0, -1) = 0, the blank row.
        wheel.setValue(Math.max(0, Math.min(index, n - 1)));
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }
}
