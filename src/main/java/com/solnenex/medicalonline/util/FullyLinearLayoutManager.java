/*
 * A vertical LinearLayoutManager that sizes the RecyclerView to its content and turns off its own
 * vertical scrolling, leaving scroll gestures to the enclosing scroll view.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView nested in a ScrollView: the list measures to the full
 * size of all its rows (the outer view scrolls) and never scrolls vertically by itself.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lets the RecyclerView lay out its rows during onMeasure and take their
        // combined height.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
