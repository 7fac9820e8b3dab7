/*
 * A FrameLayout subclass with only the two standard constructors, so it is an empty container that
 * lays out any children as a FrameLayout does.
 */
package com.zensatra.lib.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The camera module's preview. The camera is a device this build has none of: a plain, empty
 * stand-in for the preview surface.
 */
public class CameraView extends FrameLayout {
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
