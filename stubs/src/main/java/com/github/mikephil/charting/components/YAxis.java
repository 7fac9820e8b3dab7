// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components): a y axis, on the left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;

    /**
     * Library also has YAxis(), giving LEFT.
     */
    public YAxis(AxisDependency side) { this.side = side; }

    public AxisDependency getAxisDependency() { return side; }
}
