package com.nd.sdp.im.transportlayer.businessException;

/**
 * A message got no answer from the IM server in time.
 */
public class TSendMsgOvertimeException extends Exception {

    public TSendMsgOvertimeException(String message) {
        super(message);
    }
}
