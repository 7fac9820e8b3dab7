/*
 * Builds and shows a weekly weight chart with three series: a maximum line that fills gaps and
 * labels each point, plus smooth average and minimum curves without labels. initLineChart converts
 * the float lists into LineData. initDataStyle then attaches it to a chart, sets touch behaviour,
 * axes and legend, and starts the entry animations. Each point's x value is its list index,
 * printed as a week number. The maximum list stays referenced by its value formatter, which reads
 * it again at draw time to tell real records from filled gaps.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.graphics.Color;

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
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class WeightLineChart {
    /**
     * Attaches the data, allows dragging and scaling with pinch zoom off, and hides borders, grid
     * lines and the right axis. Then it runs 2000 ms linear animations on both axes and redraws.
     */
    public static void initDataStyle(LineChart chart, LineData data, Context context) {
        //设置数据
        chart.setData(data);


        //不绘制边框
        chart.setDrawBorders(false);
        //设置描述文本
        Description description = new Description();
        description.setText("");
        //设置描述
        chart.setDescription(description);
        //设置背景色
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(Color.parseColor("#F9F9F9"));
        //设置是否可触摸
        chart.setTouchEnabled(true);
        //设置是否可拖拽
        chart.setDragEnabled(true);
        //设置是否可缩放
        chart.setScaleEnabled(true);

        chart.setPinchZoom(false);
        //图例 隐藏标签
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setFormSize(6);
        legend.setTextColor(Color.GRAY);
        //设置可视范围，早可视范围内显示数据；
        // 整个系列数据，只有可视的范围是有值的，其他区域绘制为空白（而且左右移动时y 轴就跑的随着数据高低变化而没有限制）
        chart.setVisibleXRange(0,6);
        // X轴 自定义的X轴数据
        XAxis xAxis = chart.getXAxis();
        // Prints the x value as a whole week count by truncation, so 3.0 shows "3周" and 2.9 shows
        // "2周".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String weekText = "周：" + value;
                return (int)value + "周";
            }
        });


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#ffffff"));
        xAxis.setTextSize(12);
        xAxis.setGridColor(Color.GRAY);
        //去除图表中网络线
        xAxis.setDrawGridLines(false);
        //去除X轴表线
        xAxis.setDrawAxisLine(false);

        YAxis axisLeft = chart.getAxisLeft();


        axisLeft.setTextColor(Color.GRAY);
        axisLeft.setTextSize(10);
        axisLeft.setDrawAxisLine(true);
        //去除Y轴表格线
        axisLeft.setDrawGridLines(false);
        //显示Y轴标签
        axisLeft.setDrawLabels(true);
        //设置Y轴标签数量
        axisLeft.setLabelCount(5,true);
        axisLeft.setGridColor(Color.GRAY);
        //设置右侧Y轴
        AxisBase axisRight = chart.getAxisRight();
        //不显示坐标线
        axisRight.setDrawAxisLine(false);
        //不显示坐标网格线
        axisRight.setDrawGridLines(false);
        //不显示坐标值
        axisRight.setDrawLabels(false);

        //显示折线的 Y轴动画时间
        chart.animateY(2000, Easing.EasingOption.Linear);
        //显示折线的 X轴动画时间
        chart.animateX(2000, Easing.EasingOption.Linear);

        chart.invalidate();
    }

    /**
     * maxWeight, averageWeight and minWeight become the series labels. maxList is final because
     * the value formatter below keeps reading it after this method returns. Later changes to that
     * list change which points are labelled as having no record.
     */
    public static LineData initLineChart(Context context, String maxWeight, String averageWeight, String minWeight,
                                         final ArrayList<Float> maxList, ArrayList<Float> averageList, ArrayList<Float> minList) {
//需要显示的图表系列如果要显示第二条线，就在添加一个dataset
        ArrayList<Entry> yValus0 = new ArrayList<Entry>();
        // 值为 -1 表示无记录，此时沿用上一个有效值
        float lastWeight=0;
        // Only a value exactly equal to -1 counts as a gap, and the fill value starts at 0. For
        // example, [-1, 50, -1, 52] plots 0, 50, 50, 52. A null element fails when it is unboxed
        // for the comparison.
        for (int i = 0; i < maxList.size(); i++) {
            Entry entry;
            if (maxList.get(i)==-1f) {
                entry=new Entry(i,lastWeight);
            }else{
                lastWeight=maxList.get(i);
                //参数1为x坐标值 参数2为Y坐标值
                entry=new Entry(i,maxList.get(i));
            }

            yValus0.add(entry);
        }

        ArrayList<Entry> yValus1 = new ArrayList<Entry>();
        // The average and minimum lists are copied as they are, with no gap filling, so a -1 there
        // is plotted at -1.
        for (int i = 0; i < averageList.size(); i++) {
            Entry entry= new Entry(i,averageList.get(i));
            yValus1.add(entry);
        }
        ArrayList<Entry> yValus2 = new ArrayList<Entry>();
        for (int i = 0; i < minList.size(); i++) {
            Entry entry=new Entry(i,minList.get(i));
            yValus2.add(entry);
        }
        //创建一条线
        LineDataSet set0 = new LineDataSet(yValus0,maxWeight);
        set0.setLineWidth(0.75f);
        set0.setColor(Color.parseColor("#ffffff"));
        set0.setCircleSize(3.5f);
        set0.setCircleColor(Color.parseColor("#ffffff"));
        set0.setValueTextColor(Color.parseColor("#ffffff"));
        set0.setValueTextSize(10);
        set0.setHighLightColor(Color.parseColor("#000000"));
        set0.setHighlightEnabled(false);
        // A one-element array lets the anonymous formatter store a value outside itself. It holds
        // the last real value that was formatted.
        final float[] lastFormatted=new float[1];
        set0.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                // Looks up the original list by the entry's x, which equals its list index. Filled
                // gaps then print "无记录" instead of the repeated weight, and real points print like
                // "52.0kg".
                if (maxList.get((int)entry.getX()) != -1f) {
                    lastFormatted[0] =value;
                    return value+"kg";
                }else{
                    return "无记录";
                }
            }
        });

        //创建一条线
        LineDataSet set1 = new LineDataSet(yValus1,averageWeight);
        set1.setLineWidth(0.75f);
        set1.setColor(Color.parseColor("#F95D71"));
        set1.setCircleSize(3.5f);
        set1.setCircleColor(Color.parseColor("#F95D71"));
        set1.setValueTextColor(Color.parseColor("#F95D71"));
        set1.setValueTextSize(10);
        set1.setHighLightColor(Color.parseColor("#000000"));
        set1.setHighlightEnabled(false);
        set1.setDrawCircles(true);
        set1.setDrawValues(false);
        // CUBIC_BEZIER smooths the average line between points. Its value labels are off, so its
        // formatter only takes effect if they are turned on.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                return value + "kg";
            }
        });

        //创建一条线
        LineDataSet set2 = new LineDataSet(yValus2,minWeight);
        set2.setLineWidth(0.75f);
        set2.setColor(Color.parseColor("#F9AA33"));
        set2.setCircleSize(3.5f);
        set2.setCircleColor(Color.parseColor("#F9AA33"));
        set2.setValueTextColor(Color.parseColor("#F9AA33"));
        set2.setValueTextSize(10);
        set2.setHighLightColor(Color.parseColor("#000000"));
        set2.setHighlightEnabled(false);
        set2.setDrawCircles(true);
        set2.setDrawValues(false);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"kg";

            }
        });

        // set0 is added last, so the maximum line is data set index 2 and is drawn over the
        // average (index 0) and minimum (index 1) curves.
        return  new LineData(set1, set2,set0);
    }


}
