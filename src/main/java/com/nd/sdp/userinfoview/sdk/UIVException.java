/*
 * An unchecked exception for SDK errors, thrown for example by Request.Builder on an invalid
 * request. It keeps the constructor's cause in its own field, and getCause returns that field.
 */
package com.nd.sdp.userinfoview.sdk;

public class UIVException extends RuntimeException {
    private final Throwable mCause;

    public UIVException(){
        super();
        mCause = null;
    }

    public UIVException(String detailMessage) {
        super(detailMessage);
        mCause = null;
    }

    public UIVException(String message, Throwable cause) {
        super(message, cause);
        mCause = cause;
    }

    public UIVException(Throwable cause) {
        super(cause);
        mCause = cause;
    }

    /**
     * Returns only the cause given to the constructor, so it is null for the first two
     * constructors even if initCause is called later.
     */
    @Override
    public Throwable getCause() {
        return mCause;
    }
}
