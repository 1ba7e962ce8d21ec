/*
 * Checked exception that holds only a message and adds no fields or behaviour.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 照片超出范围
 */
public class PictureOverRangeException extends Exception {
    public PictureOverRangeException (String message) {
        super(message);
    }
}
