package com.nd.android.coresdk.exception;

/**
 * A message or conversation of the IM core can not be built or sent as asked (missing file data,
 * unknown conversation, ...).
 */
public class IMCoreException extends Exception {
    private static final long serialVersionUID = 1L;

    public IMCoreException() {
    }

    public IMCoreException(String message) {
        super(message);
    }

    public IMCoreException(String message, Throwable cause) {
        super(message, cause);
    }

    public IMCoreException(Throwable cause) {
        super(cause);
    }
}
