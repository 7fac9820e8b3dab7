// Stand-in for the Aliyun player demo widget (com.aliyun.vodplayerview.utils.ScreenUtils): screen size.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    /** The screen width in pixels. */
    public static int getWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
}
