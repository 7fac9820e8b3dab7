/*
 * A View subclass with only the two standard constructors; it draws nothing of its own and adds no
 * touch handling beyond View.
 */
package com.zensatra.lib.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera module's QR scan frame drawn over the preview: a plain stand-in (no camera here).
 */
public class ScannerView extends View {
    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
