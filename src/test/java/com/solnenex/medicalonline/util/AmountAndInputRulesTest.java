/*
 * Checks ArithmeticUtils, ValidateUtil, PhoneValidator and CommonUtil directly, with a zero delta
 * on every double so only exact results pass.
 */
package com.solnenex.medicalonline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Price arithmetic of the pay screens and the checks of phone numbers and numeric input. */
@RunWith(RobolectricTestRunner.class)
public class AmountAndInputRulesTest {

    @Test
    public void amountsAreExactDecimals() {
        // With plain doubles, 0.3 - 0.1 is 0.19999999999999998 and 0.1 * 3 is 0.30000000000000004,
        // so the zero delta demands decimal arithmetic.
        assertEquals(0.2, ArithmeticUtils.sub(0.3, 0.1), 0);
        assertEquals(0.3, ArithmeticUtils.mul(0.1, 3), 0);
        assertEquals(99.5, ArithmeticUtils.sub(199.0, 99.5), 0);
    }

    @Test
    public void discountsRoundHalfUp() {
        // member_discount 85 shows as 8.5折 and leaves 0.85 of the price
        assertEquals(8.5, ArithmeticUtils.div(85, 10, 1), 0);
        assertEquals(0.85, ArithmeticUtils.div(85, 100, 2), 0);
        // 2/3 rounds up to 0.67 and 10/3 down to 3.33. The double 1.005 lies just below 1.005, so
        // getting 1.01 shows it is rounded half up from its decimal form.
        assertEquals(0.67, ArithmeticUtils.div(2, 3, 2), 0);
        assertEquals(3.33, ArithmeticUtils.div(10, 3, 2), 0);
        assertEquals(1.01, ArithmeticUtils.mul(1.005, 1, 2), 0);
    }

    @Test
    public void starScoresSnapToHalves() {
        // 4.3 / 0.5 = 8.6 rounds to 9 at scale 0, and 9 * 0.5 = 4.5. 3 / 0.5 is exactly 6, which
        // gives 3.0.
        assertEquals(4.5, ArithmeticUtils.mul(ArithmeticUtils.div(4.3, 0.5, 0), 0.5, 1), 0);
        assertEquals(3.0, ArithmeticUtils.mul(ArithmeticUtils.div(3, 0.5, 0), 0.5, 1), 0);
    }

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(ValidateUtil.validatePhone("13812345678"));
        assertTrue(ValidateUtil.validatePhone("19912345678"));
        // A number starting 12 fails, as do ten and twelve digits, a letter and null.
        assertFalse(ValidateUtil.validatePhone("12812345678"));
        assertFalse(ValidateUtil.validatePhone("1381234567"));
        assertFalse(ValidateUtil.validatePhone("138123456789"));
        assertFalse(ValidateUtil.validatePhone("1381234567a"));
        assertFalse(ValidateUtil.validatePhone(null));
        assertTrue(PhoneValidator.isPhoneNumber("15012345678"));
        assertFalse(PhoneValidator.isPhoneNumber("010-12345678"));
    }

    @Test
    public void numericInputAcceptsDecimals() {
        assertTrue(CommonUtil.isNumber("28"));
        assertTrue(CommonUtil.isNumber("3.5"));
        // A trailing point, a minus sign and the empty string are all rejected.
        assertFalse(CommonUtil.isNumber("3."));
        assertFalse(CommonUtil.isNumber("-1"));
        assertFalse(CommonUtil.isNumber("abc"));
        assertFalse(CommonUtil.isNumber(""));
    }
}
