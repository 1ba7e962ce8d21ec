/*
 * An unchecked exception with the same four constructors as UIVException but not related to it in
 * the type hierarchy, so catching UIVException does not catch it. It keeps the constructor's cause
 * in its own field for getCause.
 */
package com.nd.sdp.userinfoview.sdk;

public class UIVUnCatchableException extends RuntimeException{
    private final Throwable mCause;

    public UIVUnCatchableException(){
        super();
        mCause = null;
    }

    public UIVUnCatchableException(String detailMessage) {
        super(detailMessage);
        mCause = null;
    }

    public UIVUnCatchableException(String message, Throwable cause) {
        super(message, cause);
        mCause = cause;
    }

    public UIVUnCatchableException(Throwable cause) {
        super(cause);
        mCause = cause;
    }

    /**
     * Returns the cause given to the constructor, or null when the exception was built without
     * one.
     */
    @Override
    public Throwable getCause() {
        return mCause;
    }
}
