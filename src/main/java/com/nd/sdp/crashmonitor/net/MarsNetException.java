package com.nd.sdp.crashmonitor.net;

/**
 * A failed crash-report request: the HTTP status, or 9999 for a local IO failure, and a message.
 */
public class MarsNetException extends Exception {

    private final int code;

    public MarsNetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
