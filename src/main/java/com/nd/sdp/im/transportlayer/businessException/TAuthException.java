package com.nd.sdp.im.transportlayer.businessException;

/**
 * The IM server refused the login.
 */
public class TAuthException extends Exception {

    public TAuthException(String message) {
        super(message);
    }
}
