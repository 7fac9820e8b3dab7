/*
 * Draws the tab indicator as a filled circle of radius 3 dp instead of a bar. It uses the paint
 * and bounds kept by PagerSlidingTabStrip, and draws nothing when indicatorBounds returns null.
 */
package com.solnenex.view.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** PagerSlidingTabStrip whose indicator is a small dot under the current tab instead of a bar. */
public class PagerSlidingTabStripCircle extends PagerSlidingTabStrip {

    public PagerSlidingTabStripCircle(Context context) {
        super(context);
    }

    public PagerSlidingTabStripCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] b = indicatorBounds();
        if (b != null) {
            float r = dp(3);
            // The centre x is the midpoint of the first two bounds values, and the centre y is the
            // height minus the radius minus 2 dp. The circle's lowest point therefore sits 2 dp
            // above the bottom edge.
            canvas.drawCircle((b[0] + b[1]) / 2, getHeight() - r - dp(2), r, indicatorPaint);
        }
    }
}
