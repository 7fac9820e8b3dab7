// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data): one line of a chart, its entries, label and
// how it is drawn (colour, width, shape, circles on the points, values over them).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineDataSet {
    /**
     * Library's Mode also has STEPPED.
     */
    public enum Mode { LINEAR, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255), circleColor = Color.rgb(140, 234, 255), valueTextColor = Color.BLACK;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float lineWidth = 1f, circleRadius = 4f, valueTextSize = 9f;
    private boolean drawCircles = true, drawCircleHole = true, drawValues = true, highlightEnabled = true;
    private IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }

    public String getLabel() { return label; }

    public void setMode(Mode mode) { this.mode = mode; }

    public Mode getMode() { return mode; }

    public void setColor(int color) { this.color = color; }

    public int getColor() { return color; }

    /** Width in dp, between 0.2 and 10. */
    public void setLineWidth(float width) { lineWidth = Math.max(0.2f, Math.min(10f, width)); }

    /**
     * Returns the clamped width in dp; the library converts it to pixels when it is set.
     */
    public float getLineWidth() { return lineWidth; }

    /** Radius of the point circles in dp (at least 1). */
    public void setCircleSize(float size) { if (size >= 1f) circleRadius = size; }

    /**
     * Stays in dp here; the library converts the radius to pixels when it is set.
     */
    public float getCircleRadius() { return circleRadius; }

    public void setCircleColor(int color) { circleColor = color; }

    public int getCircleColor() { return circleColor; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public int getValueTextColor() { return valueTextColor; }

    /** Size in dp. */
    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setHighLightColor(int color) { highLightColor = color; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }

    /**
     * Null when none is set here; the library returns its default formatter then.
     */
    public IValueFormatter getValueFormatter() { return valueFormatter; }
}
