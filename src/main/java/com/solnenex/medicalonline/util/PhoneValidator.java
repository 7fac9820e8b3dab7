/*
 * Trims the text and passes it to ValidateUtil.validatePhone; a null value is rejected here before
 * the trim could fail.
 */
package com.solnenex.medicalonline.util;

/** Mainland mobile numbers, as ValidateUtil checks them. */
public class PhoneValidator {

    /** Whether the text is an 11-digit mobile number 13x to 19x (surrounding blanks allowed). */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && ValidateUtil.validatePhone(phone.trim());
    }
}
