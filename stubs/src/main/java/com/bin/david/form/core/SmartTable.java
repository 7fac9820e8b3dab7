// Stand-in for SmartTable (com.bin.david.form.core): a View that draws a TableData as a grid (table title, column
// letters, row numbers, column titles and cells as its TableConfig says), each column as wide as its widest text;
// it wraps its content height, scrolls when larger than the view and, with zoom on, pinches between 0.5x and 2x.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG), grid = new Paint();
    private TableData<T> tableData;
    private boolean zoom;
    private float scale = 1f, scrollX, scrollY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SmartTable(Context context) { this(context, null); }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        text.setTextSize(13 * dp);
        text.setColor(Color.rgb(60, 60, 60));
        grid.setColor(Color.rgb(220, 220, 220));
        grid.setStyle(Paint.Style.STROKE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(0.5f, Math.min(2f, scale * d.getScaleFactor()));
                clampScroll();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollX += dx;
                scrollY += dy;
                clampScroll();
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() { return config; }

    public void setZoom(boolean zoom) { this.zoom = zoom; }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        scrollX = scrollY = 0;
        requestLayout();
        invalidate();
    }

    public TableData<T> getTableData() { return tableData; }

    /** Rows of text: optional sequence row, column titles, then the data; each row starts with its sequence cell (or null). */
    private List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        if (tableData == null) return rows;
        List<Column> cols = tableData.getColumns();
        int n = cols.size();
        if (config.showXSequence) {
            String[] r = new String[n + 1];
            r[0] = config.showYSequence ? "" : null;
            for (int i = 0; i < n; i++) r[i + 1] = i < 26 ? String.valueOf((char) ('A' + i)) : String.valueOf(i + 1);
            rows.add(r);
        }
        String[] titles = new String[n + 1];
        titles[0] = config.showYSequence ? "" : null;
        for (int i = 0; i < n; i++) titles[i + 1] = cols.get(i).getColumnName();
        rows.add(titles);
        List<T> data = tableData.getT();
        for (int j = 0; data != null && j < data.size(); j++) {
            String[] r = new String[n + 1];
            r[0] = config.showYSequence ? String.valueOf(j + 1) : null;
            for (int i = 0; i < n; i++) r[i + 1] = cols.get(i).format(data.get(j));
            rows.add(r);
        }
        return rows;
    }

    private float rowHeight(boolean title) {
        Paint.FontMetrics fm = text.getFontMetrics();
        return fm.descent - fm.ascent + 2 * (title ? config.columnTitleVerticalPadding : config.verticalPadding);
    }

    private float[] columnWidths(List<String[]> rows) {
        float[] w = new float[rows.isEmpty() ? 0 : rows.get(0).length];
        for (String[] r : rows)
            for (int i = 0; i < r.length; i++)
                if (r[i] != null) w[i] = Math.max(w[i], text.measureText(r[i]) + 2 * config.horizontalPadding);
        return w;
    }

    private float titleHeight() {
        return config.showTableTitle && tableData != null ? rowHeight(true) : 0;
    }

    private float contentHeight(List<String[]> rows) {
        float h = titleHeight();
        int titleRow = config.showXSequence ? 1 : 0;
        for (int i = 0; i < rows.size(); i++) h += rowHeight(i <= titleRow);
        return h;
    }

    private float contentWidth(List<String[]> rows) {
        float w = 0;
        for (float c : columnWidths(rows)) w += c;
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        List<String[]> rows = rows();
        int w = resolveSize((int) Math.ceil(contentWidth(rows)) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) Math.ceil(contentHeight(rows)) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private void clampScroll() {
        List<String[]> rows = rows();
        scrollX = Math.max(0, Math.min(scrollX, contentWidth(rows) * scale - getWidth()));
        scrollY = Math.max(0, Math.min(scrollY, contentHeight(rows) * scale - getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null) return false;
        if (zoom) scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(contentWidth(rows()) * scale > getWidth());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) return;
        List<String[]> rows = rows();
        float[] widths = columnWidths(rows);
        float total = 0;
        for (float c : widths) total += c;
        canvas.save();
        canvas.translate(getPaddingLeft() - scrollX, getPaddingTop() - scrollY);
        canvas.scale(scale, scale);
        Paint.FontMetrics fm = text.getFontMetrics();
        float y = 0;
        text.setTextAlign(Paint.Align.CENTER);
        if (config.showTableTitle) {
            float h = titleHeight();
            canvas.drawText(String.valueOf(tableData.getTableName()), total / 2, y + h / 2 - (fm.ascent + fm.descent) / 2, text);
            y += h;
        }
        int titleRow = config.showXSequence ? 1 : 0;
        for (int j = 0; j < rows.size(); j++) {
            float h = rowHeight(j <= titleRow);
            float x = 0;
            String[] r = rows.get(j);
            for (int i = 0; i < r.length; i++) {
                if (r[i] == null) continue;
                canvas.drawRect(x, y, x + widths[i], y + h, grid);
                canvas.drawText(r[i], x + widths[i] / 2, y + h / 2 - (fm.ascent + fm.descent) / 2, text);
                x += widths[i];
            }
            y += h;
        }
        canvas.restore();
    }
}
