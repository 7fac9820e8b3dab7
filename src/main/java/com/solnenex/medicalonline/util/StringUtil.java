/*
 * Cuts text to at most length UTF-16 chars; null and shorter text come back as they are.
 */
package com.solnenex.medicalonline.util;

/** Text cutting. */
public class StringUtil {

    /** The first length characters of str (all of it when shorter). */
    public static String subStringLength(String str, int length) {
        if (str == null || str.length() <= length) return str;
        // A negative length passes the check above and makes substring throw.
        return str.substring(0, length);
    }
}
