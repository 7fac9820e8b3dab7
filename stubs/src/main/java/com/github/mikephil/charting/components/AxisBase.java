// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components): what an axis draws (line, grid lines,
// labels and their count and format) and its fixed bounds, if set.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawAxisLine = true, drawGridLines = true, drawLabels = true;
    private int gridColor = Color.GRAY;
    private Float axisMinimum, axisMaximum;

    public void setLabelCount(int count) { setLabelCount(count, false); }

    /** force: labels at exactly count even steps from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // Counts below 2 are kept here, down to 0, where the library raises them to 2; both cap at
        // 25.
        labelCount = Math.max(0, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    /**
     * Null until set here; the library returns a float that it computes from the data when no
     * minimum is set.
     */
    public Float getAxisMinimum() { return axisMinimum; }

    public Float getAxisMaximum() { return axisMaximum; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setGridColor(int color) { gridColor = color; }

    public int getGridColor() { return gridColor; }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    /** The label for value: the formatter's, else the value with as many decimals as it needs (up to two). */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        if (value == (long) value) return String.valueOf((long) value);
        return new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
