/*
 * Does decimal arithmetic and formatting by turning doubles into BigDecimal, computing, and then
 * converting back. Results returned as double can still carry binary rounding, while the methods
 * returning String keep the exact decimal digits.
 */
package com.sh.believe.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、点数的精确计算与显示（用 BigDecimal 避免 0.1 + 0.2 之类的误差）
 */
public class DoubleUtil {

    /**
     * 加减乘除都先把 double 按它的十进制写法转成 BigDecimal
     */
    private static BigDecimal of(double value) {
        // valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 and not the long binary
        // expansion that new BigDecimal(0.1) would give.
        return BigDecimal.valueOf(value);
    }

    /** a - b */
    public static double sub(double a, double b) {
        // For example, sub(0.3, 0.1) gives 0.2, whereas plain 0.3 - 0.1 gives 0.19999999999999998.
        return of(a).subtract(of(b)).doubleValue();
    }

    /** a × b */
    public static double mul(double a, double b) {
        return of(a).multiply(of(b)).doubleValue();
    }

    /** a ÷ b，保留 scale 位小数，四舍五入 */
    public static double div(double a, double b, int scale) {
        // Throws ArithmeticException when b is 0.
        return of(a).divide(of(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 保留 2 位小数，四舍五入 */
    public static double formatDouble2(float value) {
        // Float.toString keeps the float's short decimal form, so 2.675f rounds half-up to 2.68
        // rather than being rounded from its binary value.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 保留 4 位小数，四舍五入，去掉末尾的 0，例如 2.5 → "2.5"，3.0 → "3" */
    public static String formatDouble4(double value) {
        return of(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** a × b 的结果保留 2 位小数的文字，例如 10 × 0.7 → "7.00" */
    public static String getDouble2StringMul(double a, double b) {
        return of(a).multiply(of(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 去掉末尾多余 0 的文字，例如 12.50 → "12.5"，3.0 → "3" */
    public static String getString(double value) {
        // toPlainString avoids the scientific notation that stripTrailingZeros can produce; for
        // example, 100.0 gives "100", not "1E+2".
        return of(value).stripTrailingZeros().toPlainString();
    }

    /** 去掉小数末尾的 0 和多余的小数点，例如 "5.00" → "5"，"5.50" → "5.5" */
    public static String subZeroAndDot(String value) {
        // indexOf > 0 trims only text with a dot after the first character, so "500" keeps its
        // zeros and ".50" is left unchanged.
        if (value != null && value.indexOf('.') > 0) {
            value = value.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return value;
    }
}
