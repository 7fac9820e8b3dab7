/*
 * Replaces the height limit given to a ListView with a very large AT_MOST value. The list then
 * measures as tall as all of its rows together, rather than scrolling inside the space its parent
 * offers. An enclosing ScrollView does the scrolling.
 */
package com.solnenex.view.viewmy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView to put inside a ScrollView: it measures to the full height of its rows, so the outer
 * ScrollView does the scrolling.
 */
public class ListView4ScrollView extends ListView {

    public ListView4ScrollView(Context context) {
        super(context);
    }

    public ListView4ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the largest size it can carry is
        // Integer.MAX_VALUE >> 2. AT_MOST with that size lets ListView add up every row's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
