// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data): the data sets of a line chart and their extent.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) { this.dataSets = Collections.unmodifiableList(Arrays.asList(dataSets)); }

    /**
     * Unmodifiable here; the library returns its mutable backing list.
     */
    public List<LineDataSet> getDataSets() { return dataSets; }

    /** {xMin, xMax, yMin, yMax} over all entries, or null with none. */
    public float[] getExtent() {
        float[] e = null;
        for (LineDataSet set : dataSets)
            for (Entry en : set.getEntries()) {
                if (e == null) e = new float[]{en.getX(), en.getX(), en.getY(), en.getY()};
                e[0] = Math.min(e[0], en.getX());
                e[1] = Math.max(e[1], en.getX());
                e[2] = Math.min(e[2], en.getY());
                e[3] = Math.max(e[3], en.getY());
            }
        return e;
    }
}
