/*
 * Checked exception that holds only a message and adds no fields or behaviour.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 视频超出时长
 */
public class VideoTooLongException extends Exception {
    public VideoTooLongException(String message) {
        super(message);
    }
}
