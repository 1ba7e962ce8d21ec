/*
 * Compares doubles with an absolute tolerance of 0.000001 instead of exact equality.
 */
package com.nd.ele.android.exp.core.utils;

public class DoubleUtils {

    private static final double DEFAULT_DELTA = 0.000001;

    public static boolean considerEqual(double val1, double val2) {
        return considerEqual(val1, val2, DEFAULT_DELTA);
    }

    public static boolean considerEqual(double val1, double val2, double delta) {
        // The Double.compare check covers equal infinities, whose difference is NaN and would fail
        // the tolerance test.
        return Double.compare(val1, val2) == 0 || considerZero(val1 - val2, delta);
    }

    public static boolean considerZero(double val) {
        return considerZero(val, DEFAULT_DELTA);
    }

    public static boolean considerZero(double val, double delta) {
        return Math.abs(val) <= delta;
    }

    public static int compare(double val1, double val2) {
        // Result is 1 only when val1 exceeds val2 by more than the delta; compare(1.0000005, 1.0)
        // returns 0.
        if(val1 - val2 > DEFAULT_DELTA) {
            return 1;
        }
        return  considerEqual(val1, val2) ? 0 : -1;
    }
}
