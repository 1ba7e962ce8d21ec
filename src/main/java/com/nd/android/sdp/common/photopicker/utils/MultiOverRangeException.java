/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 多图超出limit上限
 */
public class MultiOverRangeException extends Exception {
    public MultiOverRangeException(String message) {
        super(message);
    }
}
