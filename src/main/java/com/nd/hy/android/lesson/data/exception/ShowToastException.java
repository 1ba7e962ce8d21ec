package com.nd.hy.android.lesson.data.exception;

/**
 * An error whose message is meant for the user: the error handler plugin shows it as a toast.
 */
public class ShowToastException extends RuntimeException {

    public ShowToastException(String message) {
        super(message);
    }
}
