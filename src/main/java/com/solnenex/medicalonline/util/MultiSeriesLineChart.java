/*
 * Draws growth-style reference charts. initLineChart turns eight float lists into eight line
 * series: the first is styled as the highlighted data line and the other seven as thin reference
 * curves. initDataStyle then attaches that LineData to a chart and fixes its axes, so
 * initLineChart's result is what initDataStyle expects as input. The x value of every point is its
 * list index, read as months. The x-axis formatter shows whole years at each multiple of 12.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class MultiSeriesLineChart {

    /**
     * Attaches the data, sets the legend, zoom range and axes, then redraws. xTotal sets the
     * requested x label count and also half of the widest visible x span. For example, xTotal = 12
     * allows at most 24 months on screen. labelCount, minNumber and maxNumber pin the left axis.
     */
    public static void initDataStyle(Context context, LineChart chart, LineData data, int xTotal,  int labelCount, int minNumber, int maxNumber) {
        //设置数据
        chart.setData(data);

        //设置描述文本
        Description description = new Description();
        description.setText("");
        //设置描述
        chart.setDescription(description);
        //图例 隐藏标签
        Legend legend = chart.getLegend();
        // Form NONE draws no colour swatch next to the legend entries.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setFormSize(6);
        legend.setTextColor(Color.GRAY);

        //设置可视范围，早可视范围内显示数据；
        // 整个系列数据，只有可视的范围是有值的，其他区域绘制为空白（而且左右移动时y 轴就跑的随着数据高低变化而没有限制）
        chart.setVisibleXRange(0,xTotal*2);
        // X轴 自定义的X轴数据
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(xTotal);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is a month index. Exactly 0 shows the birth label, multiples of 12
                // show the age in years, and other values show the remainder after whole years.
                // For example, 24 gives "2岁", 30 gives "6" and 13 gives "1". The cast truncates
                // before the modulo, so 12.7 prints "1岁", and 0.5 skips the birth check and prints
                // "0岁".
                if (value == 0) {
                    return "出生";
                } else {
                    // 满 12 个月显示岁数，否则显示月份
                    int year = (int) value % 12;
                    if (year == 0) {
                        return (int) value / 12 + "岁";
                    } else {
                        return year + "";
                    }
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        // A fixed minimum and maximum keep the left axis from rescaling to whatever data is
        // visible. labelCount sets how many ticks are requested between the two limits.
        AxisBase axisLeft = chart.getAxisLeft();
        axisLeft.setLabelCount(labelCount);
        axisLeft.setAxisMinimum(minNumber);
        axisLeft.setAxisMaximum(maxNumber);


        //设置右侧Y轴
        AxisBase axisRight = chart.getAxisRight();
        axisRight.setLabelCount(0);
        axisRight.setAxisMinimum(0);
        axisRight.setAxisMaximum(0);

        // Forces a redraw so the new data and axis settings show at once.
        chart.invalidate();
    }

    /**
     * Each list becomes one series with x = index and y = value, so the lists line up by position:
     * element i of every list sits at month i. Lists may differ in length, and each line simply
     * ends at its own last index. An empty list yields an empty series. All eight series share
     * descriptionText as their label. A null element fails when it is unboxed for the Entry
     * constructor.
     */
    public static LineData initLineChart(Context context,
                                         String descriptionText,
                                         ArrayList<Float> standard,
                                         ArrayList<Float> men_3min,
                                         ArrayList<Float> men_15,
                                         ArrayList<Float> men_85,
                                         ArrayList<Float> men_97max,
                                         ArrayList<Float> girl_3min,
                                         ArrayList<Float> girl_15,
                                         ArrayList<Float> girl_85) {

        ArrayList<Entry> yValus0 = new ArrayList<>();
        for (int i = 0; i < standard.size(); i++) {
            Entry entry = new Entry(i, standard.get(i));
            yValus0.add(entry);
        }
        ArrayList<Entry> entries1 = new ArrayList<>();
        for (int i = 0; i < men_3min.size(); i++) {
            Entry entry = new Entry(i, men_3min.get(i));
            entries1.add(entry);
        }
        ArrayList<Entry> entries2 = new ArrayList<>();
        for (int i = 0; i < men_15.size(); i++) {
            Entry entry = new Entry(i, men_15.get(i));
            entries2.add(entry);
        }
        ArrayList<Entry> entries3 = new ArrayList<>();
        for (int i = 0; i < men_85.size(); i++) {
            Entry entry = new Entry(i, men_85.get(i));
            entries3.add(entry);
        }
        ArrayList<Entry> entries4 = new ArrayList<>();
        for (int i = 0; i < men_97max.size(); i++) {
            Entry entry = new Entry(i, men_97max.get(i));
            entries4.add(entry);
        }
        ArrayList<Entry> entries5 = new ArrayList<>();
        for (int i = 0; i < girl_3min.size(); i++) {
            Entry entry = new Entry(i, girl_3min.get(i));
            entries5.add(entry);
        }
        ArrayList<Entry> entries6 = new ArrayList<>();
        for (int i = 0; i < girl_15.size(); i++) {
            Entry entry = new Entry(i, girl_15.get(i));
            entries6.add(entry);
        }
        ArrayList<Entry> entries7 = new ArrayList<>();
        for (int i = 0; i < girl_85.size(); i++) {
            Entry entry = new Entry(i, girl_85.get(i));
            entries7.add(entry);
        }
        // 第一条线使用突出样式，其余使用参考线样式
        LineDataSet set0 = new LineDataSet(yValus0, descriptionText);
        setLineStyle2(set0);

        LineDataSet set1 = new LineDataSet(entries1, descriptionText);
        setLineStyle(set1);
        LineDataSet set2 = new LineDataSet(entries2, descriptionText);
        setLineStyle(set2);
        LineDataSet set3 = new LineDataSet(entries3, descriptionText);
        setLineStyle(set3);
        LineDataSet set4 = new LineDataSet(entries4, descriptionText);
        setLineStyle(set4);
        LineDataSet set5 = new LineDataSet(entries5, descriptionText);
        setLineStyle(set5);
        LineDataSet set6 = new LineDataSet(entries6, descriptionText);
        setLineStyle(set6);
        LineDataSet set7 = new LineDataSet(entries7, descriptionText);
        setLineStyle(set7);
        // set0 is passed first, so it is data set index 0 in the result. The reference curves
        // follow in parameter order.
        return new LineData(set0, set1, set2,set3,set4,set5,set6,set7);
    }

    /**
     * Reference-curve style is a thin purple line with circles, value labels and highlighting all
     * off. The circle and value colours set here only show if those features are switched back on.
     */
    public static void setLineStyle(LineDataSet set) {
        set.setLineWidth(0.75f);
        set.setColor(Color.parseColor("#b25efc"));
        set.setCircleSize(3.5f);
        set.setCircleColor(Color.parseColor("#F95D71"));
        set.setValueTextColor(Color.parseColor("#F95D71"));
        set.setValueTextSize(10);
        set.setHighLightColor(Color.parseColor("#000000"));
        set.setHighlightEnabled(false);
        set.setDrawCircles(false);
        set.setDrawValues(false);
    }
    /**
     * Data-line style draws solid red dots without holes. Like the reference style, it hides value
     * labels and does not highlight on touch.
     */
    public static void setLineStyle2(LineDataSet set) {
        set.setLineWidth(0.75f);
        set.setColor(Color.parseColor("#EE5C5B"));
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);
        set.setCircleSize(2f);
        set.setCircleColor(Color.parseColor("#EE5C5B"));
        set.setValueTextColor(Color.parseColor("#F95D71"));
        set.setValueTextSize(10);
        set.setHighLightColor(Color.parseColor("#000000"));
        set.setHighlightEnabled(false);

        // HORIZONTAL_BEZIER smooths the line between points, while the dots stay on the exact
        // values.
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setDrawValues(false);
    }
}
