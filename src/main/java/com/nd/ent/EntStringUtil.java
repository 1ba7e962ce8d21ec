/*
 * Null-safe helpers for character sequences, where two nulls count as equal.
 */
package com.nd.ent;

public class EntStringUtil {
    private EntStringUtil() {

    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equal(CharSequence l, CharSequence r) {
        boolean res;
        if (l == null) {
            res = r == null;
        } else {
            // Relies on the left value's equals, so a String never equals a StringBuilder holding
            // the same characters.
            res = (r != null && l.equals(r));
        }
        return res;
    }
}
