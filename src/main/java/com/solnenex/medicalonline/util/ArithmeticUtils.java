/*
 * All four methods convert each double through Double.toString before doing BigDecimal arithmetic,
 * then return a double.
 */
package com.solnenex.medicalonline.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on amounts: the doubles go through BigDecimal (by their decimal text),
 * so 0.1 + 0.2 style binary errors do not show up in prices. Rounding is half up.
 */
public class ArithmeticUtils {

    public static double sub(double v1, double v2) {
        // Double.toString gives the short decimal text, so sub(1.0, 0.9) is exactly 0.1, while
        // plain 1.0 - 0.9 gives 0.09999999999999998.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** v1 * v2 rounded half up to scale decimals. */
    public static double mul(double v1, double v2, int scale) {
        // mul(2.675, 1, 2) is 2.68, because the BigDecimal holds exactly 2.675 and half up rounds
        // the 5 upward.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        // Only scale is checked. v2 equal to 0 makes BigDecimal.divide throw ArithmeticException.
        if (scale < 0) throw new IllegalArgumentException("The scale must be a positive integer or zero");
        // div(10, 3, 2) gives 3.33; div(2, 3, 2) gives 0.67.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
