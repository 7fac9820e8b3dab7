// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils): the area of the chart the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() { return contentRect; }

    /**
     * Library treats these as offsets, not edges.
     */
    public void restrainViewPort(float left, float top, float right, float bottom) { contentRect.set(left, top, right, bottom); }
}
