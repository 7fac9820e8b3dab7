// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components): the x axis, drawn at the top or bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) { this.position = position; }

    public XAxisPosition getPosition() { return position; }
}
