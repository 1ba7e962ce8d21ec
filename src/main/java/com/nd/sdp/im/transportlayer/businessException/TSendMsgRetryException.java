package com.nd.sdp.im.transportlayer.businessException;

/**
 * A message is sent again after it got no answer.
 */
public class TSendMsgRetryException extends Exception {

    public TSendMsgRetryException(String message) {
        super(message);
    }
}
