package com.nd.hy.ele.channel.util;

import java.math.BigDecimal;

public class StringUtil {

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * The number the text holds, or defaultValue when it is blank or not a number.
     */
    public static int parseStringToInt(String str, int defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * "true"/"false" (case ignored), or defaultValue for any other text.
     */
    public static boolean parseStringToBool(String str, boolean defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        String value = str.trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Drops trailing zeros of a decimal and the dot they leave: "2.50" gives "2.5", "3.0" gives "3".
     * Text that is not a number comes back unchanged.
     */
    public static String subZeroAndDot(String str) {
        if (isBlank(str)) {
            return str;
        }
        try {
            return new BigDecimal(str.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
