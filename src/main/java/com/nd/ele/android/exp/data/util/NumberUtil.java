package com.nd.ele.android.exp.data.util;

/**
 * Number转换类
 */
public class NumberUtil {

    /**
     * 将Object转换成double类型
     *
     * @param obj Object
     * @return double
     * @throws NumberFormatException　如果不能转换，则抛出异常
     */
    public static double toDouble(Object obj) throws NumberFormatException {
        if (obj instanceof String) {
            // A String that cannot be parsed throws NumberFormatException.
            return Double.valueOf((String) obj);
        }
        if (obj instanceof Number) {
            return ((Number) obj).doubleValue();
        }
        // Null fails both instanceof checks, so it throws here as well.
        throw new NumberFormatException();
    }

    /**
     * 将Object转换成long类型
     *
     * @param obj Object
     * @return long
     * @throws NumberFormatException　如果不能转换，则抛出异常
     */
    public static long toLong(Object obj) throws NumberFormatException {
        if (obj instanceof String) {
            return Long.valueOf((String) obj);
        }
        if (obj instanceof Number) {
            // A fractional Number is truncated, for example 3.9 becomes 3.
            return ((Number) obj).longValue();
        }
        throw new NumberFormatException();
    }

    /**
     * 将Object转换成int类型
     *
     * @param obj Object
     * @return int
     * @throws NumberFormatException　如果不能转换，则抛出异常
     */
    public static int toInt(Object obj) throws NumberFormatException {
        if (obj instanceof String) {
            // The text "3.5" throws, while a Double 3.5 gives 3. A large Long wraps when it is
            // narrowed to int.
            return Integer.valueOf((String) obj);
        }
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        throw new NumberFormatException();
    }
}
