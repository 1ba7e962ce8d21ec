package com.nd.android.sdp.im.common.emotion.library.exception;

/**
 * 表情编码解不出图片
 */
public class DecodeException extends Exception {

    public DecodeException() {
        super();
    }

    public DecodeException(String message) {
        super(message);
    }
}
