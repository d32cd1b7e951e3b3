/*
 * Turns a double into a string without trailing fractional zeros, and drops the decimal point if
 * nothing is left after it.
 */
package cn.quavedex.dxs.util;

import java.text.DecimalFormat;

/**
 * Description    : 用于处理一些double字符串
 */
public class DoubleTrimmer {
    private static DecimalFormat decimalFormat = new DecimalFormat("#.000");
    public static String trimTrailingZeros(double value) {
        String strDouble = String.valueOf(value);
        // For 100.0 the last '0' is the fractional one, so the cut gives "100.", and the trailing
        // point is then removed to give "100"; a value like 2.5 passes through unchanged.
        if (containsDecimalPoint(strDouble) && endsWithZero(strDouble)) {
            int indexPoint = strDouble.indexOf(".");
            int indexZero = strDouble.lastIndexOf("0");
            while (indexZero != -1 && indexPoint < indexZero) {
                strDouble = strDouble.substring(0, indexZero);
                indexZero = strDouble.lastIndexOf(strDouble);
            }
            if (strDouble.endsWith(".")) {
                strDouble = strDouble.substring(0, indexPoint);
            }
        }
        return strDouble;
    }

    private static boolean containsDecimalPoint(String strDouble) {
        return strDouble.indexOf(".") != -1;
    }

    private static boolean endsWithZero(String strDouble) {
        return strDouble.endsWith("0");
    }

}
