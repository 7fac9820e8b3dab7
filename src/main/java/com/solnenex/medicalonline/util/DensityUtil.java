/*
 * Scales a dp value by the screen density and rounds it to whole pixels.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;

/** dp to px. */
public class DensityUtil {

    /** dpValue in pixels of the screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5, which
        // gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
