// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components): the legend under the chart, a colour key
// (its form) and the label of each data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Library's LegendForm also has EMPTY and DEFAULT.
     */
    public enum LegendForm { NONE, SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;

    public void setForm(LegendForm form) { this.form = form; }

    public LegendForm getForm() { return form; }

    /** Size in dp. */
    public void setFormSize(float size) { formSize = size; }

    public float getFormSize() { return formSize; }
}
