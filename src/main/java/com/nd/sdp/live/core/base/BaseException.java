package com.nd.sdp.live.core.base;

/**
 * SmartLiveModule 中的base异常
 */
public class BaseException extends Exception {

    /**
     * @param message 异常信息
     */
    public BaseException(String message) {
        // Only the message is kept; no underlying cause is attached.
        super(message);
    }
}
