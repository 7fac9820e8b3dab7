// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts): a View that draws its LineData on a Canvas
// with the x axis, the left and right y axes, grid, legend and description, scrolls and zooms along x when the visible
// range is limited, and animates the lines in along x and y.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private LineData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT), axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private boolean drawBorders, drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true, dragEnabled = true, scaleEnabled = true, pinchZoom;
    private float minVisibleX, maxVisibleX;
    /** Shown x span (0: all) and its first x. */
    private float span, start;
    private float phaseX = 1f, phaseY = 1f;
    private float lastTouchX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final ScaleGestureDetector scaleDetector;

    public LineChart(Context context) { this(context, null); }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float[] e = data == null ? null : data.getExtent();
                if (e == null || d.getScaleFactor() <= 0) return false;
                float full = Math.max(e[1] - e[0], 1e-6f);
                float s = (span <= 0 ? full : span) / d.getScaleFactor();
                if (maxVisibleX > 0) s = Math.min(s, maxVisibleX);
                if (minVisibleX > 0) s = Math.max(s, minVisibleX);
                span = Math.min(s, full);
                start = clampStart(start, e);
                invalidate();
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        applyVisibleRange();
        invalidate();
    }

    public LineData getData() { return data; }

    public void setDescription(Description description) { this.description = description; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    /** On: pinching zooms x and y together; off: they zoom apart (here only x zooms). */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    /** The shown x span stays between min and max (0: no limit); the view starts at the first x. */
    public void setVisibleXRange(float min, float max) {
        minVisibleX = min;
        maxVisibleX = max;
        applyVisibleRange();
        invalidate();
    }

    private void applyVisibleRange() {
        float[] e = data == null ? null : data.getExtent();
        if (e == null) return;
        float full = e[1] - e[0];
        span = maxVisibleX > 0 && full > maxVisibleX ? maxVisibleX : 0;
        if (span > 0 && minVisibleX > span) span = minVisibleX;
        start = e[0];
    }

    /** Shown x span, or 0 for all of it. */
    public float getVisibleXRange() { return span; }

    public float getLowestVisibleX() {
        float[] e = data == null ? null : data.getExtent();
        return span > 0 ? start : e == null ? 0 : e[0];
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) { animate(durationMillis, easing, true); }

    public void animateY(int durationMillis, Easing.EasingOption easing) { animate(durationMillis, easing, false); }

    private void animate(int duration, final Easing.EasingOption easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                float phase = easing.getInterpolation((Float) a.getAnimatedValue());
                if (x) phaseX = phase; else phaseY = phase;
                invalidate();
            }
        });
        animator.start();
    }

    private float clampStart(float s, float[] e) {
        if (span <= 0) return e[0];
        return Math.max(e[0], Math.min(s, e[1] - span));
    }

    /**
     * Only drags and pinches here; by default, MPAndroidChart also highlights tapped values, zooms
     * on a double tap and keeps scrolling after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        float[] e = data.getExtent();
        if (e == null) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && span > 0 && event.getPointerCount() == 1 && viewPortHandler.getContentRect().width() > 0) {
                    float dx = (event.getX() - lastTouchX) / viewPortHandler.getContentRect().width() * span;
                    start = clampStart(start - dx, e);
                    invalidate();
                }
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /** {min, max} of an axis: its fixed bounds, else the data's y extent with 10% space; never empty. */
    private float[] yRange(AxisBase axis, float[] e) {
        float min = e == null ? 0 : e[2], max = e == null ? 1 : e[3];
        float space = (max - min) * 0.1f;
        if (axis.getAxisMinimum() == null) min -= space;
        else min = axis.getAxisMinimum();
        if (axis.getAxisMaximum() == null) max += space;
        else max = axis.getAxisMaximum();
        if (max - min == 0) { max += 1; min -= 1; }
        return new float[]{min, max};
    }

    /** Label values of an axis over [min, max]: count even steps when forced, else round steps. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (count <= 0) return values;
        if (axis.isForceLabelsEnabled() || count == 1) {
            float step = count == 1 ? 0 : (max - min) / (count - 1);
            for (int i = 0; i < count; i++) values.add(min + step * i);
            return values;
        }
        // Steps round up to 1, 2, 5 or 10 times a power of ten here, whereas MPAndroidChart keeps
        // the step rounded to one significant digit and only lifts leading digits above 5 to 10.
        // For example, a range of 30 with 10 labels gives a raw step of 3, so the step is 5 here
        // but 3 in MPAndroidChart.
        double raw = (max - min) / count;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / mag > 5 ? 10 * mag : raw / mag > 2 ? 5 * mag : raw / mag > 1 ? 2 * mag : mag;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-4; v += step) values.add((float) (Math.abs(v) < step * 1e-6 ? 0 : v));
        return values;
    }

    private float textWidth(AxisBase axis, List<Float> values) {
        paint.setTextSize(axis.getTextSize() * dp);
        float w = 0;
        for (float v : values) w = Math.max(w, paint.measureText(axis.getFormattedLabel(v)));
        return w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", w / 2f, h / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        float[] e = data.getExtent();
        float xMin = e == null ? 0 : e[0], xMax = e == null ? 1 : e[1];
        if (span > 0) { xMin = start; xMax = start + span; }
        if (xMax - xMin == 0) { xMin -= 0.5f; xMax += 0.5f; }
        float[] left = yRange(axisLeft, e), right = yRange(axisRight, e);
        List<Float> leftLabels = labelValues(axisLeft, left[0], left[1]), rightLabels = labelValues(axisRight, right[0], right[1]);
        List<Float> xLabels = labelValues(xAxis, xMin, xMax);

        float pad = 5 * dp;
        float legendHeight = 0;
        boolean anyLegend = false;
        for (LineDataSet set : data.getDataSets()) anyLegend |= set.getLabel() != null && set.getLabel().length() > 0;
        if (anyLegend) legendHeight = Math.max(legend.getTextSize(), legend.getFormSize()) * dp + pad;
        float xLabelHeight = xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * dp + pad : 0;
        float top = pad + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabelHeight : 0);
        float bottom = h - pad - legendHeight - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabelHeight : 0);
        float l = pad + (axisLeft.isDrawLabelsEnabled() ? textWidth(axisLeft, leftLabels) + pad : 0);
        float r = w - pad - (axisRight.isDrawLabelsEnabled() ? textWidth(axisRight, rightLabels) + pad : 0);
        viewPortHandler.restrainViewPort(l, top, r, bottom);
        RectF c = viewPortHandler.getContentRect();
        if (c.width() <= 0 || c.height() <= 0) return;

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) { paint.setColor(gridBackgroundColor); canvas.drawRect(c, paint); }
        paint.setStrokeWidth(1f);
        // y axes: grid, line, labels
        drawYAxis(canvas, axisLeft, leftLabels, left, c, c.left, Paint.Align.RIGHT, c.left - pad);
        drawYAxis(canvas, axisRight, rightLabels, right, c, c.right, Paint.Align.LEFT, c.right + pad);
        // x axis
        float axisY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top : c.bottom;
        paint.setStyle(Paint.Style.STROKE);
        for (float v : xLabels) {
            float px = c.left + (v - xMin) / (xMax - xMin) * c.width();
            if (xAxis.isDrawGridLinesEnabled()) { paint.setColor(xAxis.getGridColor()); canvas.drawLine(px, c.top, px, c.bottom, paint); }
        }
        if (xAxis.isDrawAxisLineEnabled()) { paint.setColor(Color.GRAY); canvas.drawLine(c.left, axisY, c.right, axisY, paint); }
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            float ty = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top - pad : c.bottom + pad + xAxis.getTextSize() * dp;
            for (float v : xLabels) canvas.drawText(xAxis.getFormattedLabel(v), c.left + (v - xMin) / (xMax - xMin) * c.width(), ty, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        if (drawBorders) { paint.setStyle(Paint.Style.STROKE); paint.setColor(Color.BLACK); canvas.drawRect(c, paint); }

        // data sets, clipped to the content area
        canvas.save();
        canvas.clipRect(c);
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) drawDataSet(canvas, sets.get(i), i, c, xMin, xMax, left);
        canvas.restore();

        // legend and description
        float lx = pad;
        float ly = h - pad;
        paint.setTextSize(legend.getTextSize() * dp);
        for (LineDataSet set : sets) {
            if (set.getLabel() == null || set.getLabel().length() == 0) continue;
            float form = legend.getFormSize() * dp;
            if (legend.getForm() != Legend.LegendForm.NONE) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                if (legend.getForm() == Legend.LegendForm.CIRCLE) canvas.drawCircle(lx + form / 2, ly - form / 2, form / 2, paint);
                else if (legend.getForm() == Legend.LegendForm.LINE) canvas.drawRect(lx, ly - form / 2 - dp, lx + form, ly - form / 2 + dp, paint);
                else canvas.drawRect(lx, ly - form, lx + form, ly, paint);
                lx += form + pad;
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), lx, ly, paint);
            lx += paint.measureText(set.getLabel()) + 2 * pad;
        }
        if (description != null && description.getText() != null && description.getText().length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), c.right, c.bottom - pad, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> labels, float[] range, RectF c, float lineX, Paint.Align align, float textX) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        for (float v : labels) {
            float py = c.bottom - (v - range[0]) / (range[1] - range[0]) * c.height();
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(c.left, py, c.right, py, paint);
        }
        if (axis.isDrawAxisLineEnabled()) { paint.setColor(Color.GRAY); canvas.drawLine(lineX, c.top, lineX, c.bottom, paint); }
        if (!axis.isDrawLabelsEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * dp);
        paint.setTextAlign(align);
        for (float v : labels) {
            float py = c.bottom - (v - range[0]) / (range[1] - range[0]) * c.height();
            canvas.drawText(axis.getFormattedLabel(v), textX, py + axis.getTextSize() * dp / 3, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index, RectF c, float xMin, float xMax, float[] yr) {
        List<Entry> entries = set.getEntries();
        int count = (int) Math.ceil(entries.size() * phaseX);
        if (count == 0) return;
        float[] px = new float[count], py = new float[count];
        for (int i = 0; i < count; i++) {
            Entry en = entries.get(i);
            px[i] = c.left + (en.getX() - xMin) / (xMax - xMin) * c.width();
            py[i] = c.bottom - (en.getY() * phaseY - yr[0]) / (yr[1] - yr[0]) * c.height();
        }
        Path path = new Path();
        path.moveTo(px[0], py[0]);
        for (int i = 1; i < count; i++) {
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mx = (px[i - 1] + px[i]) / 2;
                path.cubicTo(mx, py[i - 1], mx, py[i], px[i], py[i]);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int p = Math.max(i - 2, 0), n = Math.min(i + 1, count - 1);
                // Fixed at 0.2 here, which is MPAndroidChart's default; the real chart reads the
                // data set's cubic intensity.
                float intensity = 0.2f;
                path.cubicTo(px[i - 1] + (px[i] - px[p]) * intensity, py[i - 1] + (py[i] - py[p]) * intensity,
                        px[i] - (px[n] - px[i - 1]) * intensity, py[i] - (py[n] - py[i - 1]) * intensity, px[i], py[i]);
            } else path.lineTo(px[i], py[i]);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.FILL);
        float radius = set.getCircleRadius() * dp;
        for (int i = 0; i < count && set.isDrawCirclesEnabled(); i++) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px[i], py[i], radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                // The hole is always white and half the circle radius here; MPAndroidChart takes
                // its colour and radius from the data set's circle hole settings.
                paint.setColor(Color.WHITE);
                canvas.drawCircle(px[i], py[i], radius / 2, paint);
            }
        }
        if (!set.isDrawValuesEnabled()) return;
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize() * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry en = entries.get(i);
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(en.getY(), en, index, viewPortHandler)
                    : String.format(java.util.Locale.US, "%.1f", en.getY());
            canvas.drawText(text, px[i], py[i] - radius - 2 * dp, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
