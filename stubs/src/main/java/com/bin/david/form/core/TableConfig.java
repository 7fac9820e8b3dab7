// Stand-in for SmartTable (com.bin.david.form.core): what the table shows around its cells and the paddings (px).
package com.bin.david.form.core;

public class TableConfig {
    boolean showXSequence = true, showYSequence = true, showTableTitle = true;
    int columnTitleVerticalPadding = 10, verticalPadding = 10, horizontalPadding = 40;

    /** The row of column letters (A, B, ...) above the titles. */
    public TableConfig setShowXSequence(boolean show) { showXSequence = show; return this; }

    /** The column of row numbers on the left. */
    public TableConfig setShowYSequence(boolean show) { showYSequence = show; return this; }

    public TableConfig setShowTableTitle(boolean show) { showTableTitle = show; return this; }

    public TableConfig setColumnTitleVerticalPadding(int padding) { columnTitleVerticalPadding = padding; return this; }

    public TableConfig setVerticalPadding(int padding) { verticalPadding = padding; return this; }

    public TableConfig setHorizontalPadding(int padding) { horizontalPadding = padding; return this; }
}
