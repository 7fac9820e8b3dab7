/*
 * null, "" and text made only of spaces or control characters all count as blank.
 */
package com.solnenex.medicalonline.util;

/** Text checks. */
public class StringUtils {

    /** Whether str has a character other than whitespace. */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
