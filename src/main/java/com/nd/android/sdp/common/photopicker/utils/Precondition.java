/*
 * Null guard that throws NullPointerException with the given message, and otherwise returns the
 * argument unchanged for inline use.
 */
package com.nd.android.sdp.common.photopicker.utils;

public class Precondition {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }

        return reference;
    }
}
