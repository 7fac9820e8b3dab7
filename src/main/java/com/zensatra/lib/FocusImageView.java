/*
 * An ImageView subclass with only the two standard constructors, so it behaves exactly as an
 * ImageView, whether made in code or inflated.
 */
package com.zensatra.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The camera module's focus marker over the preview: a plain stand-in (no camera here).
 */
public class FocusImageView extends ImageView {
    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
