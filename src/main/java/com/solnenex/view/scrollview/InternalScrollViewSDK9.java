/*
 * Extends ScrollView to pass each new vertical scroll offset to one registered listener. It
 * reports right after the framework's own handling.
 */
package com.solnenex.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView inside a pull-to-refresh view (SDK 9 and up) that reports its vertical scroll offset
 * on every change.
 */
public class InternalScrollViewSDK9 extends ScrollView {

    public interface OnChangeListener {
        /**
         * t is the new top offset in pixels, 0 at the top.
         */
        void onChanged(int t);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops reports.
     */
    private OnChangeListener listener;

    public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling is done before the listener
        // hears about it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // This fires for every offset change, including programmatic scrollTo calls and
            // flings, not only drags. Horizontal values are dropped.
            listener.onChanged(t);
        }
    }
}
