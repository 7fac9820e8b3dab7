/*
 * Shows up to three wheels whose contents can depend on each other. setPicker stores the three
 * nested lists and refills from the top down: fillSecond always ends by calling fillThird. With
 * linkage on, moving wheel 1 rebuilds wheels 2 and 3 from the new choice, and moving wheel 2
 * rebuilds wheel 3. Both rebuilt wheels reset to their first row. A level passed as null hides its
 * wheel. A missing sublist shows one blank row.
 */
package com.solnenex.view.pickview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Picker of up to three linked levels (province / city / district): the second wheel shows the
 * options of the first wheel's choice, the third those of the first two. 确定 reports the three
 * indexes.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    final NumberPicker wheel1;
    final NumberPicker wheel2;
    final NumberPicker wheel3;
    private ArrayList<String> items1;
    private ArrayList<ArrayList<String>> items2;
    private ArrayList<ArrayList<ArrayList<String>>> items3;
    /**
     * Chooses whether levels 2 and 3 are looked up by the indexes above them (true) or always
     * taken from sublist 0 (false). The value-change listeners only refill anything when this is
     * true.
     */
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // A new first-level choice invalidates the second and third levels, so both
                    // restart at row 0.
                    fillSecond(0);
                }
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillThird(0);
                }
            }
        });
    }

    /**
     * Options of each level; with linkage, level 2 and 3 lists are indexed by the choices above
     * them, otherwise their first lists are shown independently.
     */
    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
                          ArrayList<ArrayList<ArrayList<String>>> options3, boolean linkage) {
        // The lists are stored as given. Later refills read them again, so changes the caller
        // makes to them afterwards show up the next time a wheel is refilled.
        this.items1 = options1;
        this.items2 = options2;
        this.items3 = options3;
        this.linkage = linkage;
        fill(wheel1, items1, 0);
        fillSecond(0);
    }

    private void fillSecond(int index) {
        // Without linkage, the second wheel always shows sublist 0, whatever wheel 1 holds.
        ArrayList<String> list = pick(items2, linkage ? wheel1.getValue() : 0);
        // The wheel is hidden only when the whole level is null. A level that merely lacks a
        // sublist for this index stays visible with a blank row.
        wheel2.setVisibility(items2 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        fill(wheel2, list, index);
        fillThird(0);
    }

    private void fillThird(int index) {
        ArrayList<ArrayList<String>> level = pick(items3, linkage ? wheel1.getValue() : 0);
        wheel3.setVisibility(items3 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        // The third level is indexed twice. For example, wheel1 at 2 and wheel2 at 1 show
        // items3.get(2).get(1). Either lookup falling past the end yields null, which gives a
        // blank row.
        fill(wheel3, pick(level, linkage ? wheel2.getValue() : 0), index);
    }

    /**
     * Returns null for a null list or an index at or past its size. For example, a list of 2 with
     * index 3 gives null, and fill turns that into one blank row.
     */
    private static <E> E pick(ArrayList<E> list, int i) {
        return list == null || i >= list.size() ? null : list.get(i);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // Reports raw wheel positions, not labels. A hidden or blank wheel reports 0.
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
        }
    }
}
