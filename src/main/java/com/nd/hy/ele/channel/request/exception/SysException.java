/*
 * HermesException subtype whose constructors forward message and cause to the parent. The
 * no-argument constructor relies on the parent's default constructor.
 */
package com.nd.hy.ele.channel.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

public class SysException extends HermesException {
    public SysException() {

    }

    public SysException(String message) {
        super(message);

    }


    public SysException(String message, Throwable cause) {

        super(message, cause);
    }

    public SysException(Throwable cause) {
        super(cause);
    }
}
