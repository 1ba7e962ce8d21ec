package com.nd.sdp.im.transportlayer.businessException;

/**
 * A crash of the transport process, carrying the stack of the exception that caused it.
 */
public class TCrashException extends Exception {

    public TCrashException(String message, StackTraceElement[] stackTrace) {
        super(message);
        if (stackTrace != null) {
            setStackTrace(stackTrace);
        }
    }
}
