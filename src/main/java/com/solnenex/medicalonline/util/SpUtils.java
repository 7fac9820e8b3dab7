/*
 * Reads and writes string and boolean values in the private "config" preferences file. Writes use
 * apply, which updates the in-memory copy at once and saves to disk in the background. A read
 * right after a set therefore already sees the new value.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.content.SharedPreferences;

/** App settings in SharedPreferences "config" (location, menses, share code, user picture...). */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** The stored text, "" when there is none. */
    public static String getString(Context context, String key) {
        // A missing key and a stored "" give the same result.
        return sp(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
