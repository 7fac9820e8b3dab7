// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components): text colour and size of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    /** Size in dp. */
    public void setTextSize(float size) { textSize = size; }

    /**
     * Unclamped dp here; library clamps and returns pixels.
     */
    public float getTextSize() { return textSize; }
}
