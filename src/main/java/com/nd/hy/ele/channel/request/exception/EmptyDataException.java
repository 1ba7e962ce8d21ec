/*
 * Declares a BizException subtype for empty data. Each constructor passes its arguments straight
 * to the matching BizException constructor.
 */
package com.nd.hy.ele.channel.request.exception;

public class EmptyDataException  extends BizException {

    public EmptyDataException() {
        super();
    }

    public EmptyDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmptyDataException(String message) {
        super(message);
    }

    public EmptyDataException(Throwable cause) {
        super(cause);
    }


}
