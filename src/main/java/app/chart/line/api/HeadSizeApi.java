/*
 * Builds MPAndroidChart line charts from entry lists whose x values are indexes into a list of
 * dates. showChart and showChartLines each style their data sets through lineSet, then configure
 * the axes and legend through setUpChart, set the data, and call finish last so the visible range
 * and animation apply to that data. The X axis formatter keeps a reference to the dates list and
 * turns each x back into a date label by rounding it to the nearest index. showbeeline must run
 * after one of the show methods, because it reads the chart's current data and rebuilds it with
 * the target line added.
 */
package app.chart.line.api;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Trend charts of the body-fat scale and blood-pressure screens: lines over dates, where each
 * entry's x is the index of its date in the date list, and a straight target line.
 */
public class HeadSizeApi {

    /**
     * One line in colorRes over the dates. description is the chart's description text, label
     * the line's name and unit the suffix of the Y axis labels.
     */
    public static void showChart(Context context, LineChart chart, List<?> dates, List<Entry> values, int colorRes,
                                 String description, String label, String unit) {
        LineDataSet set = lineSet(context, values, colorRes, label, true);
        setUpChart(chart, dates, description, unit);
        chart.setData(new LineData(set));
        finish(chart);
    }

    /** One line per entry list of data, coloured by the same index of colorRes. */
    public static void showChartLines(Context context, LineChart chart, List<?> dates, List<List<Entry>> data,
                                      List<Integer> colorRes, boolean drawValues, String description, String label, String unit) {
        LineDataSet[] sets = new LineDataSet[data.size()];
        for (int i = 0; i < sets.length; i++) {
            // Colours repeat through i % colorRes.size(), so three lines with two colours get
            // colours 0, 1, 0. An empty colour list with non-empty data throws
            // ArithmeticException. Every line gets the same label.
            sets[i] = lineSet(context, data.get(i), colorRes.get(i % colorRes.size()), label, drawValues);
        }
        setUpChart(chart, dates, description, unit);
        chart.setData(new LineData(sets));
        finish(chart);
    }

    /**
     * Adds a grey straight line at y = target across the chart's dates, named label. The
     * target is a number or its text; one that is not a number draws nothing.
     */
    public static void showbeeline(LineChart chart, Object target, String label) {
        LineData data = chart.getData();
        float y;
        try {
            // String.valueOf turns a null target into "null", which fails to parse, so a null
            // target also returns here.
            y = Float.parseFloat(String.valueOf(target).trim());
        } catch (NumberFormatException e) {
            return;
        }
        // A chart that no show method has filled has no data to extend, so nothing is drawn.
        if (data == null) {
            return;
        }
        // Both bounds start at 0, so the line runs from min(0, smallest x) to the largest x.
        // Entries at x 0..4 give a line from (0, y) to (4, y), and data sets with no entries give
        // a zero-length line at x 0.
        float xMin = 0, xMax = 0;
        List<LineDataSet> sets = new ArrayList<>();
        for (Object o : data.getDataSets()) {
            // The cast assumes every data set is a LineDataSet, which holds for data set by this
            // class.
            LineDataSet set = (LineDataSet) o;
            sets.add(set);
            for (Entry e : set.getEntries()) {
                xMax = Math.max(xMax, e.getX());
                xMin = Math.min(xMin, e.getX());
            }
        }
        List<Entry> line = new ArrayList<>();
        line.add(new Entry(xMin, y));
        line.add(new Entry(xMax, y));
        LineDataSet beeline = new LineDataSet(line, label);
        beeline.setColor(Color.GRAY);
        beeline.setLineWidth(1f);
        beeline.setDrawCircles(false);
        beeline.setDrawValues(false);
        beeline.setHighlightEnabled(false);
        // The existing sets keep their order and the target line goes last. A second call adds
        // another line instead of replacing the first, because the earlier line is now one of the
        // chart's sets.
        sets.add(beeline);
        chart.setData(new LineData(sets.toArray(new LineDataSet[0])));
        chart.invalidate();
    }

    private static LineDataSet lineSet(Context context, List<Entry> values, int colorRes, String label, boolean drawValues) {
        // colorRes is a colour resource id resolved through the context, not a colour int.
        int color = ContextCompat.getColor(context, colorRes);
        LineDataSet set = new LineDataSet(values, label);
        set.setColor(color);
        set.setCircleColor(color);
        set.setCircleSize(3f);
        set.setLineWidth(1.5f);
        set.setValueTextColor(color);
        set.setValueTextSize(10);
        set.setDrawValues(drawValues);
        set.setHighlightEnabled(false);
        return set;
    }

    private static void setUpChart(LineChart chart, final List<?> dates, String description, final String unit) {
        Description desc = new Description();
        desc.setText(description);
        chart.setDescription(desc);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // Pinch scaling is off but dragging is on; together with the visible range set in finish,
        // this lets the user scroll sideways through long date lists.
        chart.setScaleEnabled(false);
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.GRAY);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Math.round maps an axis value to the nearest date index, so 2.4 shows
                // dates.get(2). Values below 0 or past the end of the list show an empty label,
                // and so does every value when dates is null.
                int i = Math.round(value);
                return dates != null && i >= 0 && i < dates.size() ? String.valueOf(dates.get(i)) : "";
            }
        });
        YAxis left = chart.getAxisLeft();
        left.setTextColor(Color.GRAY);
        left.setDrawGridLines(true);
        left.setGridColor(Color.LTGRAY);
        left.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Whole numbers drop the decimal part: 120.0 with unit "mmHg" shows "120mmHg",
                // while 36.5 shows "36.5mmHg".
                return (value == (int) value ? String.valueOf((int) value) : String.valueOf(value)) + unit;
            }
        });
        // The right axis is fully hidden, so only the left axis carries values.
        YAxis right = chart.getAxisRight();
        right.setDrawAxisLine(false);
        right.setDrawGridLines(false);
        right.setDrawLabels(false);
    }

    private static void finish(LineChart chart) {
        // At most 6 x units are visible at once (indexes 0 to 6, seven dates), so longer series
        // have to be dragged.
        chart.setVisibleXRange(0, 6);
        // The lines draw in from left to right over 1000 ms at constant speed.
        chart.animateX(1000, Easing.EasingOption.Linear);
        chart.invalidate();
    }
}
