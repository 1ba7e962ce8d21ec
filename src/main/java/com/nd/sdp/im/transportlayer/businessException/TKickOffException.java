package com.nd.sdp.im.transportlayer.businessException;

/**
 * The IM server put this device offline.
 */
public class TKickOffException extends Exception {

    public TKickOffException(String message) {
        super(message);
    }
}
