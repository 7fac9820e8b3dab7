/*
 * Extends ScrollView to pass each new vertical scroll offset to one registered listener. It
 * reports right after the framework's own handling.
 */
package com.solnenex.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView used below SDK 9 that reports its vertical scroll offset
 * on every change.
 */
public class MainScrollView extends ScrollView {

    public interface OnChangeListener {
        void onChanged(int t);
    }

    /**
     * One listener at a time; a later setter call replaces it, and null stops reports.
     */
    private OnChangeListener listener;

    public MainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs the superclass first, then reports the top offset t in pixels. Any scroll source
        // triggers it, including flings and scrollTo.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onChanged(t);
        }
    }
}
