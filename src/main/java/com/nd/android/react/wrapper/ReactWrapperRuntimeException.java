/*
 * Unchecked exception type for wrapper errors, carrying only a message.
 */
package com.nd.android.react.wrapper;

public class ReactWrapperRuntimeException extends RuntimeException{
    public ReactWrapperRuntimeException(String message) {
        super(message);
    }
}
