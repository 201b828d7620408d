/*
 * Each method turns its operands into BigDecimal, computes exactly and converts back to double.
 * Double.toString gives the shortest decimal that reads back as the same double, so 0.1 enters as
 * exactly 0.1 rather than its binary expansion. The String overloads parse the text directly and
 * throw NumberFormatException on text that is not a number.
 */
package com.solbeto.wanjia.utils;

import java.math.BigDecimal;

// Exact decimal arithmetic: doubles go through Double.toString, so 0.1 + 0.2 gives 0.3.
public class BigDecimalUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /**
     * The quotient is rounded half up to scale decimals: div(2, 3, 2) gives 0.67 and div(10, 3, 2)
     * gives 3.33. A zero divisor throws ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * compareTo ignores scale, so "1.0" against "1.00" gives 0; the result is -1, 0 or 1.
     */
    public static int comPare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }
}
