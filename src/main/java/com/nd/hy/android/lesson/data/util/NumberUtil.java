/*
 * Converts a String or Number of unknown type to double, long or int. Anything else, including
 * null, raises NumberFormatException.
 */
package com.nd.hy.android.lesson.data.util;

public class NumberUtil {
    public static double toDouble(Object num) throws NumberFormatException {
        if (num instanceof String) {
            return Double.valueOf( (String) num );
        } else if (num instanceof Number) {
            return ( (Number) num ).doubleValue();
        }
        throw new NumberFormatException();
    }

    public static long toLong(Object num) throws NumberFormatException {
        if (num instanceof String) {
            // Parsing a string such as "1.5" fails here with NumberFormatException, while a Double
            // 1.5 goes through longValue and becomes 1.
            return Long.valueOf( (String) num );
        } else if (num instanceof Number) {
            return ( (Number) num ).longValue();
        }
        throw new NumberFormatException();
    }

    public static int toInt(Object num) throws NumberFormatException {
        if (num instanceof String) {
            return Integer.valueOf( (String) num );
        } else if (num instanceof Number) {
            return ( (Number) num ).intValue();
        }
        throw new NumberFormatException();
    }

}
