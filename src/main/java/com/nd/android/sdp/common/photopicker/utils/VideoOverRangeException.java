/*
 * Checked exception that holds only a message and adds no fields or behaviour.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 视频超出范围
 */
public class VideoOverRangeException extends Exception {
    public VideoOverRangeException(String message) {
        super(message);
    }
}
