/*
 * Two lookups on the app's own package information.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.solnenex.medicalonline.application.MyApplication;

/** Facts about the installed app. */
public class AppUtil {

    /** The app's label, used as the log tag. */
    public static String getApplicationName() {
        Context context = MyApplication.getInstance();
        // Reads through the application instance instead of a passed Context, so it works from any
        // class.
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /** Whether the app was built debuggable. */
    public static boolean isApkInDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
