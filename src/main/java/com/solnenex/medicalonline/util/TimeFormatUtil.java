/*
 * Formats a player position given in milliseconds as a clock string with two-digit fields.
 */
package com.solnenex.medicalonline.util;

import java.util.Locale;

/** Player positions as text. */
public class TimeFormatUtil {

    /** A position in ms as "mm:ss", or "HH:mm:ss" from one hour on (3,725,000 is "01:02:05"). */
    public static String formatTime(long millis) {
        // Integer division drops the leftover milliseconds, so 59,999 shows as "00:59" and is
        // never rounded up.
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
