/*
 * Holds input checks run before sending, currently only the mobile number format.
 */
package com.solnenex.medicalonline.util;

import java.util.regex.Pattern;

/** Checks of user input before it is sent. */
public class ValidateUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Whether phone is a mainland mobile number: 11 digits, starting 13 to 19. */
    public static boolean validatePhone(String phone) {
        // Null gives false; spaces or a country prefix also fail, because the pattern must match
        // the whole text.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
