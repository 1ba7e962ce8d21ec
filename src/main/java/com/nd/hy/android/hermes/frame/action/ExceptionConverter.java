package com.nd.hy.android.hermes.frame.action;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * Turns an exception thrown while running an operation into a HermesException with a message for the user.
 * Returns false when the exception is not of the kind it handles.
 */
public interface ExceptionConverter {

    boolean convert(Exception e) throws HermesException;
}
