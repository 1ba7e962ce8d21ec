/*
 * Checked exception that holds only a message and adds no fields or behaviour.
 */
package com.nd.android.sdp.common.photopicker.utils;

public class OverRangeException extends Exception {
    public OverRangeException(String message) {
        super(message);
    }
}
