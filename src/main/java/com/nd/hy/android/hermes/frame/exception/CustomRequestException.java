package com.nd.hy.android.hermes.frame.exception;

/**
 * A request failure the app describes itself (error code, server message); PageDelegate carries
 * its class in the result bundle under "exception".
 */
public class CustomRequestException extends Exception {

    public CustomRequestException() {
        super();
    }

    public CustomRequestException(String detailMessage) {
        super(detailMessage);
    }

    public CustomRequestException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CustomRequestException(Throwable throwable) {
        super(throwable);
    }
}
