package com.nd.sdp.im.transportlayer.businessException;

/**
 * A packet from the IM server could not be decoded.
 */
public class TCodecException extends Exception {

    public TCodecException(String message) {
        super(message);
    }
}
