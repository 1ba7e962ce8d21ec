/*
 * Holds the message text of a download error, set through the package-private constructor.
 */
package com.nd.sdp.ele.android.download.core;

public class ErrorType {

    String mMessage;

    ErrorType(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

}
