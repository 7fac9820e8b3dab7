// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.util.EasyUtils.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {
    /** True when the given (top) activity is the only one of its task. */
    public static boolean isSingleActivity(Context context) {
        // A context that is not an Activity always gives false here. The SDK counts the activities
        // of the top running task instead.
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
