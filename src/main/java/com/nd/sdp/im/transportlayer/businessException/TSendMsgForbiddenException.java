package com.nd.sdp.im.transportlayer.businessException;

/**
 * The IM server refused a message (e.g. the sender may not speak in the conversation).
 */
public class TSendMsgForbiddenException extends Exception {

    public TSendMsgForbiddenException(String message) {
        super(message);
    }
}
