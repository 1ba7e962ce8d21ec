package com.nd.sdp.im.transportlayer.businessException;

/**
 * The IM server failed to take a message.
 */
public class TSendMsgFailedException extends Exception {

    public TSendMsgFailedException(String message) {
        super(message);
    }
}
