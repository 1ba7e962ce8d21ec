/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 *  选择照片过大。
 */
public class FileTooBigException extends Exception {
    public FileTooBigException(String message) {
        super(message);
    }
}
